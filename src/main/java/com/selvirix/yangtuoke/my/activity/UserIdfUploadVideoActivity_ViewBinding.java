package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for UserIdfUploadVideoActivity: looks up its bound views by id and sends the
 * listed clicks to onClick; unbind clears them again.
 */
public class UserIdfUploadVideoActivity_ViewBinding implements Unbinder {
  private UserIdfUploadVideoActivity target;

  private View ivVideoView;

  private View mIvLeftView;

  private View tvUseridfNextView;

  @UiThread
  public UserIdfUploadVideoActivity_ViewBinding(UserIdfUploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdfUploadVideoActivity_ViewBinding(final UserIdfUploadVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tvVideoState'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'onClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useridf_next, "method 'onClick'");
    tvUseridfNextView = view;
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
    UserIdfUploadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivVideo = null;
    target.tvVideoState = null;
    target.progressBar = null;

    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    tvUseridfNextView.setOnClickListener(null);
    tvUseridfNextView = null;
  }
}
