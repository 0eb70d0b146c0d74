/*
 * Connects the comment row's view fields to the views inside an inflated row and clears them
 * again. The constructor looks up each required id in the source view and casts the view to the
 * field's type, and fails if the id is absent or the view has a different class. unbind nulls the
 * same eleven fields and works only once for each binding.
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

public class DetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points to the row being bound. unbind sets it to null, and a second unbind call detects that
   * and throws.
   */
  private DetailCommentAdapter.ViewHolder target;

  @UiThread
  public DetailCommentAdapter$ViewHolder_ViewBinding(DetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is by resource id. The quoted field name is used only in the error message when
    // the id is missing or the view has the wrong class.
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
    // The target is copied into a local before the field is cleared. The fields below can still be
    // nulled through the local, while any later call sees null and throws.
    DetailCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them reachable after unbinding.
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
