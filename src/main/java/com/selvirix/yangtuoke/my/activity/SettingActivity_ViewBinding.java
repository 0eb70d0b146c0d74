package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for SettingActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mIvLeftView;

  private View userInfoView;

  private View changePhoneView;

  private View updateUserPasswordView;

  private View privacySettingView;

  private View cleanCacheView;

  private View versionCodeView;

  private View callHelpView;

  private View callOurView;

  private View mBtnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.m_tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.m_tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info, "method 'OnClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'OnClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_user_password, "method 'OnClick'");
    updateUserPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_setting, "method 'OnClick'");
    privacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "method 'OnClick'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_code, "method 'OnClick'");
    versionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_help, "method 'OnClick'");
    callHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_our, "method 'OnClick'");
    callOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_logout, "method 'OnClick'");
    mBtnLogoutView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhone = null;
    target.mTvCache = null;
    target.mTvTitle = null;
    target.mTvVersion = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    updateUserPasswordView.setOnClickListener(null);
    updateUserPasswordView = null;
    privacySettingView.setOnClickListener(null);
    privacySettingView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    versionCodeView.setOnClickListener(null);
    versionCodeView = null;
    callHelpView.setOnClickListener(null);
    callHelpView = null;
    callOurView.setOnClickListener(null);
    callOurView = null;
    mBtnLogoutView.setOnClickListener(null);
    mBtnLogoutView = null;
  }
}
