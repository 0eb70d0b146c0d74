/*
 * Wires ForgetPasswordActivity to its layout. It finds the background image, the three input
 * fields and the code button by id and stores them in the activity's fields. It attaches
 * debouncing click listeners to the code button, both clear icons, the back icon and the
 * change-password button, and all of them call OnClickView. The views with listeners are also kept
 * here, so unbind can detach them after nulling the activity's fields.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View mTvCheckCodeView;
  private View mIvClearPhoneView;
  private View mIvClearPasswordView;
  private View mBtnChangePasswordView;
  private View mIvCallBackView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting its description string if the id is absent or the
    // view has another type.
    target.mIvLoginBg = Utils.findRequiredViewAsType(source, R.id.m_iv_login_bg, "field 'mIvLoginBg'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.m_et_check_code, "field 'mEtCheckCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mEtPassword'", EditText.class);
    // The code button needs both a field and a listener, so it is found once and then cast, unlike
    // the listener-only views below.
    view = Utils.findRequiredView(source, R.id.m_tv_check_code, "field 'mTvCheckCode' and method 'OnClickView'");
    target.mTvCheckCode = Utils.castView(view, R.id.m_tv_check_code, "field 'mTvCheckCode'", TextView.class);
    mTvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The clear, change-password and back views have no field in the activity; they are kept only
    // so unbind can remove their listeners.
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
    view = Utils.findRequiredView(source, R.id.m_btn_change_password, "method 'OnClickView'");
    mBtnChangePasswordView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Throws on a second call, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginBg = null;
    target.mEtPhone = null;
    target.mEtCheckCode = null;
    target.mEtPassword = null;
    target.mTvCheckCode = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    mTvCheckCodeView.setOnClickListener(null);
    mTvCheckCodeView = null;
    mIvClearPhoneView.setOnClickListener(null);
    mIvClearPhoneView = null;
    mIvClearPasswordView.setOnClickListener(null);
    mIvClearPasswordView = null;
    mBtnChangePasswordView.setOnClickListener(null);
    mBtnChangePasswordView = null;
    mIvCallBackView.setOnClickListener(null);
    mIvCallBackView = null;
  }
}
