/*
 * Binds the avatar, username and follow-button views of a recommended-user row into the holder's
 * fields, and later clears them. The constructor looks up each view by id in the row's root view
 * and casts it to the field's type, failing if a view is missing from the layout. unbind nulls
 * both the holder's fields and its own target, so it can run only once.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AttentionRecommendAdapter$ViewHolderRecommend_ViewBinding implements Unbinder {
  private AttentionRecommendAdapter.ViewHolderRecommend target;

  @UiThread
  public AttentionRecommendAdapter$ViewHolderRecommend_ViewBinding(
      AttentionRecommendAdapter.ViewHolderRecommend target, View source) {
    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionRecommendAdapter.ViewHolderRecommend target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.mTvUsername = null;
    target.mTvAddAttention = null;
  }
}
