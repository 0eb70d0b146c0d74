/*
 * Wires LoginActivity to its layout. The constructor looks up the phone and password inputs and
 * the background image and stores them in the activity's fields. It then attaches a click listener
 * to six views, and every one of them forwards to the single OnClickView handler. Each clicked
 * view is also kept in a field of its own so that unbind can detach its listener and drop the
 * reference; unbind may run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * Implements Unbinder so the owner can release everything bound here with one unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Holds the clear-phone view so unbind can remove its listener; the view fields below do the
   * same for the clear-password, login, forgot-password, fast-register and quit views.
   */
  private View view2131689772;

  private View view2131689774;

  private View view2131689862;

  private View view2131689863;

  private View view2131689864;

  private View view2131689865;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
    // searched; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is absent or the
    // view has another type, so layout mismatches surface at bind time rather than as later null
    // pointers.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mEtPassword'", EditText.class);
    target.mIvLoginBg = Utils.findRequiredViewAsType(source, R.id.m_iv_login_bg, "field 'mIvLoginBg'", ImageView.class);
    // All six clickable views route to OnClickView, which must tell them apart by the id of the
    // view passed in; the debouncing listener drops repeat clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.m_iv_clear_phone, "method 'OnClickView'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_clear_password, "method 'OnClickView'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_login, "method 'OnClickView'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_forget_password, "method 'OnClickView'");
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_fast_register, "method 'OnClickView'");
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_quit, "method 'OnClickView'");
    view2131689865 = view;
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
    LoginActivity target = this.target;
    // The first unbind cleared target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected; code that touches them after
    // unbind sees null.
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mIvLoginBg = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
  }
}
