/*
 * Wires FirstSettingUserInfoActivity to its layout: the constructor finds each view by id under
 * the source view, casts it into the activity's fields, and attaches debouncing click listeners
 * that all call OnClickView. It also copies the deny_permissions string into mDeny. unbind undoes
 * this by nulling the fields and removing the listeners, and can run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class FirstSettingUserInfoActivity_ViewBinding implements Unbinder {
  private FirstSettingUserInfoActivity target;

  private View ivAvatarView;
  private View mTvBirthView;
  private View mBtnOkView;

  @UiThread
  public FirstSettingUserInfoActivity_ViewBinding(FirstSettingUserInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSettingUserInfoActivity_ViewBinding(final FirstSettingUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the error raised quotes the description
    // string given here.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'civAvatar' and method 'OnClickView'");
    target.civAvatar = Utils.castView(view, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.m_tv_nick, "field 'mTvNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_birth, "field 'mTvBirth' and method 'OnClickView'");
    target.mTvBirth = Utils.castView(view, R.id.m_tv_birth, "field 'mTvBirth'", TextView.class);
    mTvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.m_rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.m_rb_female, "field 'mRbFemale'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The OK button has no field in the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'OnClickView'");
    mBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });

    Context context = source.getContext();
    target.mDeny = context.getResources().getString(R.string.deny_permissions);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSettingUserInfoActivity target = this.target;
    // A second call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.mTvNick = null;
    target.mTvBirth = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    mTvBirthView.setOnClickListener(null);
    mTvBirthView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
