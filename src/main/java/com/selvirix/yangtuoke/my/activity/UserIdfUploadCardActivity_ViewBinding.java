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
 * ButterKnife binding for UserIdfUploadCardActivity: looks up its bound views by id and sends the
 * listed clicks to onClick; unbind clears them again.
 */
public class UserIdfUploadCardActivity_ViewBinding implements Unbinder {
  private UserIdfUploadCardActivity target;

  private View ivIdcardView;

  private View ivIdcardRView;

  private View tvUseridfNextView;

  @UiThread
  public UserIdfUploadCardActivity_ViewBinding(UserIdfUploadCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdfUploadCardActivity_ViewBinding(final UserIdfUploadCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'iv_idcard' and method 'onClick'");
    target.iv_idcard = Utils.castView(view, R.id.iv_idcard, "field 'iv_idcard'", ImageView.class);
    ivIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_r, "field 'iv_idcard_r' and method 'onClick'");
    target.iv_idcard_r = Utils.castView(view, R.id.iv_idcard_r, "field 'iv_idcard_r'", ImageView.class);
    ivIdcardRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useridf_next, "field 'tv_useridf_next' and method 'onClick'");
    target.tv_useridf_next = Utils.castView(view, R.id.tv_useridf_next, "field 'tv_useridf_next'", TextView.class);
    tvUseridfNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIdfUploadCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_idcard = null;
    target.iv_idcard_r = null;
    target.tv_useridf_next = null;
    target.progressBar = null;

    ivIdcardView.setOnClickListener(null);
    ivIdcardView = null;
    ivIdcardRView.setOnClickListener(null);
    ivIdcardRView = null;
    tvUseridfNextView.setOnClickListener(null);
    tvUseridfNextView = null;
  }
}
