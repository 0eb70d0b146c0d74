/*
 * Binds each view field of the comment-section holder to the view with the matching id under a
 * root view. Each lookup fails if the view is missing or has another type. unbind first drops its
 * own reference to the holder and then nulls each bound field, so a second call throws.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class VideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind, which marks the binding as released.
   */
  private VideoDetailAdapter.ViewHolder target;

  @UiThread
  public VideoDetailAdapter$ViewHolder_ViewBinding(VideoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when a view is missing or has another
    // type.
    target.mTvCommentTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_total, "field 'mTvCommentTotal'", TextView.class);
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.m_rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlReword = Utils.findRequiredViewAsType(source, R.id.m_ll_reword, "field 'mLlReword'", LinearLayout.class);
    target.mLlTopComment = Utils.findRequiredViewAsType(source, R.id.m_ll_top_comment, "field 'mLlTopComment'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ViewHolder target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommentTotal = null;
    target.mRlComment = null;
    target.ivMyAvatar = null;
    target.mTvComment = null;
    target.mLlReword = null;
    target.mLlTopComment = null;
    target.mRecyclerView = null;
  }
}
