package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ConnectCircleActivity_ViewBinding implements Unbinder {
  private ConnectCircleActivity target;

  private View mIvLeftView;

  private View searchEditView;

  private View mtvCreateCircleView;

  @UiThread
  public ConnectCircleActivity_ViewBinding(ConnectCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectCircleActivity_ViewBinding(final ConnectCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mLlHotCircle = Utils.findRequiredViewAsType(source, R.id.m_ll_hot_circle, "field 'mLlHotCircle'", LinearLayout.class);
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mtv_title'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'onClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "method 'onClick'");
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_create_circle, "method 'onClick'");
    mtvCreateCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHotCircle = null;
    target.mtv_title = null;
    target.searchLayout = null;
    target.mRecyclerView = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    mtvCreateCircleView.setOnClickListener(null);
    mtvCreateCircleView = null;
  }
}
