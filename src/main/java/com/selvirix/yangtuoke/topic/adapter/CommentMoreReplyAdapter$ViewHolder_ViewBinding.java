/*
 * Binds each of the eleven child views of a reply row to the matching ViewHolder field by resource
 * id, and clears those fields again on unbind. All lookups happen at once in the constructor.
 * unbind can run only once, because it releases the target first and fails if it is already gone.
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

public class CommentMoreReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here and cleared in unbind; it is null once unbind has run.
   */
  private CommentMoreReplyAdapter.ViewHolder target;

  /**
   * Must run on the UI thread; source is the inflated row view the ids are looked up in.
   */
  @UiThread
  public CommentMoreReplyAdapter$ViewHolder_ViewBinding(CommentMoreReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and puts the quoted field name into that error message.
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
    CommentMoreReplyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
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
