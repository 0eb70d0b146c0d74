/*
 * Connects the waterfall card's view fields to the views inside an inflated card and clears them
 * again. The constructor looks up each required id in the source view and casts the view to the
 * field's type, and fails if the id is absent or the class differs. unbind nulls the same seven
 * fields and throws if it is called a second time.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class DetailFallsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailFallsAdapter.ViewHolder target;

  @UiThread
  public DetailFallsAdapter$ViewHolder_ViewBinding(DetailFallsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Unlike the other ids, this one is the camel-case mIvPostImage, so the layout must use
    // exactly that id.
    target.mIvPostImage = Utils.findRequiredViewAsType(source, R.id.mIvPostImage, "field 'mIvPostImage'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.m_iv_play, "field 'mIvPlay'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvBrowseNum = Utils.findRequiredViewAsType(source, R.id.m_tv_browse_num, "field 'mTvBrowseNum'", TextView.class);
    target.mLlBrowse = Utils.findRequiredViewAsType(source, R.id.m_ll_browse, "field 'mLlBrowse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so any
    // repeated call fails at the null check.
    DetailFallsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPostImage = null;
    target.mIvPlay = null;
    target.mTvContent = null;
    target.ivAvatar = null;
    target.mTvUsername = null;
    target.mTvBrowseNum = null;
    target.mLlBrowse = null;
  }
}
