package com.selvirix.yangtuoke.my.activity;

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
 * ButterKnife binding for SellerCommentActivity: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class SellerCommentActivity_ViewBinding implements Unbinder {
  private SellerCommentActivity target;

  private View mIvLeftView;

  private View mTvBackHomeView;

  @UiThread
  public SellerCommentActivity_ViewBinding(SellerCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCommentActivity_ViewBinding(final SellerCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNoSearch = Utils.findRequiredViewAsType(source, R.id.m_ll_no_search, "field 'mLlNoSearch'", RelativeLayout.class);
    target.yangSay = Utils.findRequiredViewAsType(source, R.id.yang_say, "field 'yangSay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "method 'OnClick'");
    mTvBackHomeView = view;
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
    SellerCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlNoSearch = null;
    target.yangSay = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mTvBackHomeView.setOnClickListener(null);
    mTvBackHomeView = null;
  }
}
