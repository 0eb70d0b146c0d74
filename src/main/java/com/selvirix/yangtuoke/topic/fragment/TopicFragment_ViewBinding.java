package com.selvirix.yangtuoke.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  private View mIvMessageView;
  private View mTvSearchView;

  @UiThread
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.m_rl_top, "field 'mRlTop'", RelativeLayout.class);
    // The message bell is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.m_iv_message, "field 'mIvMessage' and method 'OnClick'");
    target.mIvMessage = Utils.castView(view, R.id.m_iv_message, "field 'mIvMessage'", ImageView.class);
    mIvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_search, "method 'OnClick'");
    mTvSearchView = view;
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
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mRlTop = null;
    target.mIvMessage = null;

    mIvMessageView.setOnClickListener(null);
    mIvMessageView = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
  }
}
