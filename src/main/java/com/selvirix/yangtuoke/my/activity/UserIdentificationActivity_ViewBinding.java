/*
 * Wires the identification form's six input fields, its title and its next button into the
 * activity. Clicks on the next button and the back arrow go to the activity's OnClick. Lookups go
 * through the given root view and throw if an id is missing or has the wrong type. unbind reverses
 * everything once and throws on a second call.
 */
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

public class UserIdentificationActivity_ViewBinding implements Unbinder {
  private UserIdentificationActivity target;

  private View tvNextView;

  private View ivLeftView;

  @UiThread
  public UserIdentificationActivity_ViewBinding(UserIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdentificationActivity_ViewBinding(final UserIdentificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idnum = Utils.findRequiredViewAsType(source, R.id.et_idnum, "field 'et_idnum'", EditText.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", EditText.class);
    target.et_name_contact = Utils.findRequiredViewAsType(source, R.id.et_name_contact, "field 'et_name_contact'", EditText.class);
    // The field et_idnum_contact is filled from the et_phone_contact id, so the field name and the
    // id differ here.
    target.et_idnum_contact = Utils.findRequiredViewAsType(source, R.id.et_phone_contact, "field 'et_idnum_contact'", EditText.class);
    target.et_addr_contact = Utils.findRequiredViewAsType(source, R.id.et_addrs_contact, "field 'et_addr_contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_useridf_next, "field 'tv_next' and method 'OnClick'");
    target.tv_next = Utils.castView(view, R.id.tv_useridf_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The back arrow has no field in the activity. Only this class keeps it, so unbind can still
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    ivLeftView = view;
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
    UserIdentificationActivity target = this.target;
    // Nulling target before clearing anything makes this method single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_idnum = null;
    target.et_addr = null;
    target.et_name_contact = null;
    target.et_idnum_contact = null;
    target.et_addr_contact = null;
    target.tv_next = null;
    target.mTvTitle = null;

    // Detaching the listeners removes the anonymous classes that hold the final target reference.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
