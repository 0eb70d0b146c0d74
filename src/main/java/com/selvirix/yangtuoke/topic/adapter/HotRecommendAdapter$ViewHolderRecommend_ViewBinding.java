/*
 * Connects the three views of a recommend row holder to their layout ids and later clears them.
 * The constructor looks each view up inside the source view and stores it on the holder. unbind
 * detaches the holder and nulls the same fields.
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
import com.selvirix.yangtuoke.topic.adapter.HotRecommendAdapter.ViewHolderRecommend;

public class HotRecommendAdapter$ViewHolderRecommend_ViewBinding implements Unbinder {
  private ViewHolderRecommend target;

  @UiThread
  public HotRecommendAdapter$ViewHolderRecommend_ViewBinding(ViewHolderRecommend target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the source
    // view or the view has another type.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderRecommend target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.mTvUsername = null;
    target.mTvAddAttention = null;
  }
}
