package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for SellerAllOrderFragment: looks up its bound views by id; unbind clears
 * them again.
 */
public class SellerAllOrderFragment_ViewBinding implements Unbinder {
  private SellerAllOrderFragment target;

  @UiThread
  public SellerAllOrderFragment_ViewBinding(SellerAllOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mTvGoShopping = Utils.findRequiredViewAsType(source, R.id.m_tv_go_shopping, "field 'mTvGoShopping'", TextView.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.m_ll_no_order, "field 'noOrder'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerAllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvGoShopping = null;
    target.noOrder = null;
    target.refreshLayout = null;
  }
}
