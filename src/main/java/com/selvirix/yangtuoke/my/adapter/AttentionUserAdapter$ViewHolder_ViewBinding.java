package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for AttentionUserAdapter.ViewHolder: looks up its bound views by id; unbind
 * clears them again.
 */
public class AttentionUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionUserAdapter.ViewHolder target;

  @UiThread
  public AttentionUserAdapter$ViewHolder_ViewBinding(AttentionUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.m_tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.mTvUsername = null;
    target.mTvSign = null;
    target.mTvAddAttention = null;
  }
}
