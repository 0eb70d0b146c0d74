package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for ChangePasswordActivity: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View mIvLeftView;

  private View mBtnOkView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.m_et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.m_et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.m_et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'OnClick'");
    mBtnOkView = view;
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
