/*
 * Looks up eleven views in a CommentMoreAdapter.ViewHolderTitle row by resource id and stores them
 * in the holder's fields. unbind sets those same fields back to null, and it can succeed only once
 * per binding object, since it clears target as it runs.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentMoreAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so a null value marks the bindings as
   * already released.
   */
  private CommentMoreAdapter.ViewHolderTitle target;

  @UiThread
  public CommentMoreAdapter$ViewHolderTitle_ViewBinding(CommentMoreAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated view class; the quoted field
    // name is the label the library puts in the error it throws when the view is missing or of
    // another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.m_iv_zan, "field 'mIvZan'", ImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.m_tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.m_ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvReplyNum = Utils.findRequiredViewAsType(source, R.id.m_tv_reply_num, "field 'mTvReplyNum'", TextView.class);
    target.mLlReply = Utils.findRequiredViewAsType(source, R.id.m_ll_reply, "field 'mLlReply'", LinearLayout.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.m_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMoreAdapter.ViewHolderTitle target = this.target;
    // Throws on a repeated call, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the holder stops
    // referencing the row's views.
    target.ivAvatar = null;
    target.mTvUsername = null;
    target.mTvComment = null;
    target.mTvTime = null;
    target.mIvZan = null;
    target.mTvZanNum = null;
    target.mLlLike = null;
    target.mTvReplyNum = null;
    target.mLlReply = null;
    target.mLlDelete = null;
    target.mRecyclerView = null;
  }
}
