/*
 * Connects RegisterActivity to its layout. The constructor finds each view in the given root and
 * fills the activity's fields for the background image, the three input fields, the agreement box
 * and the code view. It gives seven views a listener that forwards to OnClickView. Every clickable
 * view is kept here, so unbind can detach its listener after clearing the activity's fields.
 * Unbinding twice throws.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * target is non-null from construction until unbind; the seven view fields exist only so their
 * listeners can be removed later.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mCbReadCheckView;

  private View mTvCheckCodeView;

  private View mIvClearPhoneView;

  private View mIvClearPasswordView;

  private View mBtnRegisterView;

  private View mIvCallBackView;

  private View mTvUserAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLoginBg = Utils.findRequiredViewAsType(source, R.id.m_iv_login_bg, "field 'mIvLoginBg'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.m_et_check_code, "field 'mEtCheckCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mEtPassword'", EditText.class);
    // The agreement box is both a bound field and a click source, so one lookup serves both, and
    // the cast confirms it is a CheckBox.
    view = Utils.findRequiredView(source, R.id.m_cb_read_check, "field 'mCbReadCheck' and method 'OnClickView'");
    target.mCbReadCheck = Utils.castView(view, R.id.m_cb_read_check, "field 'mCbReadCheck'", CheckBox.class);
    mCbReadCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_check_code, "field 'mTvCheckCode' and method 'OnClickView'");
    target.mTvCheckCode = Utils.castView(view, R.id.m_tv_check_code, "field 'mTvCheckCode'", TextView.class);
    mTvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The clear, register, back and agreement-link views are looked up only for their clicks; the
    // activity has no field for them, yet findRequiredView still throws when an id is absent.
    view = Utils.findRequiredView(source, R.id.m_iv_clear_phone, "method 'OnClickView'");
    mIvClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_clear_password, "method 'OnClickView'");
    mIvClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_register, "method 'OnClickView'");
    mBtnRegisterView = view;
    // Debouncing drops rapid repeat clicks, so a double tap on register reaches OnClickView once
    // and sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_call_back, "method 'OnClickView'");
    mIvCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_user_agreement, "method 'OnClickView'");
    mTvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields the activity declares are reset; the other clickable views never had
    // fields.
    target.mIvLoginBg = null;
    target.mEtPhone = null;
    target.mEtCheckCode = null;
    target.mEtPassword = null;
    target.mCbReadCheck = null;
    target.mTvCheckCode = null;

    // Each listener is detached before its reference is dropped, so no click can reach the
    // activity after unbinding.
    mCbReadCheckView.setOnClickListener(null);
    mCbReadCheckView = null;
    mTvCheckCodeView.setOnClickListener(null);
    mTvCheckCodeView = null;
    mIvClearPhoneView.setOnClickListener(null);
    mIvClearPhoneView = null;
    mIvClearPasswordView.setOnClickListener(null);
    mIvClearPasswordView = null;
    mBtnRegisterView.setOnClickListener(null);
    mBtnRegisterView = null;
    mIvCallBackView.setOnClickListener(null);
    mIvCallBackView = null;
    mTvUserAgreementView.setOnClickListener(null);
    mTvUserAgreementView = null;
  }
}
