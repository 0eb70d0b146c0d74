package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for OrderHelperAdapter.MyViewHolder: looks up its bound views by id; unbind
 * clears them again.
 */
public class OrderHelperAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderHelperAdapter.MyViewHolder target;

  @UiThread
  public OrderHelperAdapter$MyViewHolder_ViewBinding(OrderHelperAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.m_tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHelperAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvOrderSn = null;
    target.mTvTime = null;
  }
}
