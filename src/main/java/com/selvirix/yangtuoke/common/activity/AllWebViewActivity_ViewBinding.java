package com.selvirix.yangtuoke.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AllWebViewActivity_ViewBinding implements Unbinder {
  private AllWebViewActivity target;

  private View mTvRefreshView;

  private View mIvLeftView;

  @UiThread
  public AllWebViewActivity_ViewBinding(AllWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWebViewActivity_ViewBinding(final AllWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoNetwork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_refresh, "field 'mTvRefresh' and method 'OnClick'");
    target.mTvRefresh = Utils.castView(view, R.id.m_tv_refresh, "field 'mTvRefresh'", TextView.class);
    mTvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_WebView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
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
    AllWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlNoNetwork = null;
    target.mTvRefresh = null;
    target.mWebView = null;
    target.progressBar = null;

    mTvRefreshView.setOnClickListener(null);
    mTvRefreshView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
