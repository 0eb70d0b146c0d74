/*
 * Binds the five views of one associated-goods row into the holder's fields and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.selvirix.yangtuoke.publish.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AssociatedGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssociatedGoodsAdapter.ViewHolder target;

  @UiThread
  public AssociatedGoodsAdapter$ViewHolder_ViewBinding(AssociatedGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type. If the row layout lacks the
    // id, it throws, and the quoted text names the field in the error.
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.m_iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.m_tv_check, "field 'mTvCheck'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.m_ll_check, "field 'mLlCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedGoodsAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsImg = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsName = null;
    target.mTvCheck = null;
    target.mLlCheck = null;
  }
}
