package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for UserInfoActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View mRlAddressView;

  private View mIvLeftView;

  private View updateUserPhotoView;

  private View mRlNickView;

  private View rlSexView;

  private View updateBirthdayView;

  private View signatureView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'title'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.m_tv_sex, "field 'mTvSex'", TextView.class);
    target.m_tv_right = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'm_tv_right'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.m_tv_signature, "field 'mTvSignature'", TextView.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_rl_address, "field 'mRlAddress' and method 'OnClick'");
    target.mRlAddress = Utils.castView(view, R.id.m_rl_address, "field 'mRlAddress'", RelativeLayout.class);
    mRlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_user_photo, "method 'OnClick'");
    updateUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_nick, "method 'OnClick'");
    mRlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'OnClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_birthday, "method 'OnClick'");
    updateBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature, "method 'OnClick'");
    signatureView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTvSex = null;
    target.m_tv_right = null;
    target.view_line = null;
    target.mTvSignature = null;
    target.userBirthday = null;
    target.mRlAddress = null;
    target.username = null;
    target.address = null;
    target.user_photo = null;

    mRlAddressView.setOnClickListener(null);
    mRlAddressView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    updateUserPhotoView.setOnClickListener(null);
    updateUserPhotoView = null;
    mRlNickView.setOnClickListener(null);
    mRlNickView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    updateBirthdayView.setOnClickListener(null);
    updateBirthdayView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
  }
}
