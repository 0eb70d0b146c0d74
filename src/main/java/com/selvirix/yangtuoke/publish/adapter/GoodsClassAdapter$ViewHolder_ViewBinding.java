/*
 * Fills the single name TextView of a goods-class row from its layout and nulls it again on
 * unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.selvirix.yangtuoke.publish.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsClassAdapter.ViewHolder target;

  @UiThread
  public GoodsClassAdapter$ViewHolder_ViewBinding(GoodsClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
