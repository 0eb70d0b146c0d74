package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for SettingAvatarActivity: looks up its bound views by id and sends the
 * listed clicks to onClick; unbind clears them again.
 */
public class SettingAvatarActivity_ViewBinding implements Unbinder {
  private SettingAvatarActivity target;

  private View mRlUpdateAvatarView;

  private View mRlCancelView;

  @UiThread
  public SettingAvatarActivity_ViewBinding(SettingAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAvatarActivity_ViewBinding(final SettingAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_rl_update_avatar, "method 'onClick'");
    mRlUpdateAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_cancel, "method 'onClick'");
    mRlCancelView = view;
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
    SettingAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    mRlUpdateAvatarView.setOnClickListener(null);
    mRlUpdateAvatarView = null;
    mRlCancelView.setOnClickListener(null);
    mRlCancelView = null;
  }
}
