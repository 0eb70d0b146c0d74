/*
 * Connects MyGoodsActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id under a root view, which is the window's decor view by
 * default. It assigns each view to the activity's field and installs listeners that forward clicks
 * to OnClick. unbind later clears those fields and detaches the listeners, and it may be called
 * only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these two views.
   */
  private View backHomeView;
  private View leftView;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field in the quoted text if the id is missing
    // from the layout or the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.m_tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.m_tv_second, "field 'mTvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "field 'mTvBackHome' and method 'OnClick'");
    target.mTvBackHome = Utils.castView(view, R.id.m_tv_back_home, "field 'mTvBackHome'", TextView.class);
    backHomeView = view;
    // The debouncing listener passes the click to OnClick with the clicked view, whose id selects
    // the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlNoSearch = Utils.findRequiredViewAsType(source, R.id.m_ll_no_search, "field 'mLlNoSearch'", RelativeLayout.class);
    // The back arrow has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mTvBackHome = null;
    target.mLlNoSearch = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
