package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for BuyerAllOrderFragment: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class BuyerAllOrderFragment_ViewBinding implements Unbinder {
  private BuyerAllOrderFragment target;

  private View mTvGoShoppingView;

  @UiThread
  public BuyerAllOrderFragment_ViewBinding(final BuyerAllOrderFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'recyclerView'", RecyclerView.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.m_ll_no_order, "field 'noOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_go_shopping, "field 'mTvGoShopping' and method 'OnClick'");
    target.mTvGoShopping = Utils.castView(view, R.id.m_tv_go_shopping, "field 'mTvGoShopping'", TextView.class);
    mTvGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerAllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noOrder = null;
    target.mTvGoShopping = null;
    target.refreshLayout = null;

    mTvGoShoppingView.setOnClickListener(null);
    mTvGoShoppingView = null;
  }
}
