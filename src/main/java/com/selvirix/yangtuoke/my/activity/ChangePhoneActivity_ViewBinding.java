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
 * ButterKnife binding for ChangePhoneActivity: looks up its bound views by id and sends the listed
 * clicks to onClick; unbind clears them again.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View mTvCheckCodeView;

  private View mIvLeftView;

  private View mBtnOkView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUsedPhone = Utils.findRequiredViewAsType(source, R.id.m_tv_used_phone, "field 'mTvUsedPhone'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_check_code, "field 'mTvCheckCode' and method 'onClick'");
    target.mTvCheckCode = Utils.castView(view, R.id.m_tv_check_code, "field 'mTvCheckCode'", TextView.class);
    mTvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.m_et_check_code, "field 'mEtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'onClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'onClick'");
    mBtnOkView = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvUsedPhone = null;
    target.mEtPhone = null;
    target.mTvCheckCode = null;
    target.mEtCheckCode = null;

    mTvCheckCodeView.setOnClickListener(null);
    mTvCheckCodeView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
