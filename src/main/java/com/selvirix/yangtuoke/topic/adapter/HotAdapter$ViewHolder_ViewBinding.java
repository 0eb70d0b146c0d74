/*
 * Attaches every view of one topic card to a HotAdapter.ViewHolder. The constructor looks up each
 * id in source and stores the typed view in the matching holder field, and unbind reverses that by
 * nulling every one of those fields. The binding is one-shot: unbind clears the target reference,
 * so a second call throws IllegalStateException. The constructor is marked for the UI thread, and
 * overrides of unbind must call this one.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

import pl.droidsonroids.gif.GifImageView;

public class HotAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binder that has already
   * been unbound.
   */
  private HotAdapter.ViewHolder target;

  @UiThread
  public HotAdapter$ViewHolder_ViewBinding(HotAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with that id or the view is
    // not of the given class, and the quoted field name is what the message reports. So every id
    // below must exist in the inflated card layout, or the holder cannot be built at all.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.m_iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvRedPacket = Utils.findRequiredViewAsType(source, R.id.m_iv_red_packet, "field 'mIvRedPacket'", GifImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.adapterSuperVideo = Utils.findRequiredViewAsType(source, R.id.adapter_super_video, "field 'adapterSuperVideo'", FrameLayout.class);
    target.adapterSuperVideoIvCover = Utils.findRequiredViewAsType(source, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'", ImageView.class);
    target.adapterPlayerControl = Utils.findRequiredViewAsType(source, R.id.adapter_player_control, "field 'adapterPlayerControl'", RelativeLayout.class);
    target.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.m_iv_topic_image, "field 'mIvTopicImage'", ImageView.class);
    target.mTvBrowse = Utils.findRequiredViewAsType(source, R.id.m_tv_browse, "field 'mTvBrowse'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.m_iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.m_ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.m_iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.m_tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.m_ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.m_iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.m_ll_browse, "field 'mLlCollection'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlReword = Utils.findRequiredViewAsType(source, R.id.m_ll_reword, "field 'mLlReword'", LinearLayout.class);
    target.mLlTopComment = Utils.findRequiredViewAsType(source, R.id.m_ll_top_comment, "field 'mLlTopComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind stop at the null check
    // above instead of running through the fields again.
    this.target = null;

    // After these assignments the holder keeps no view references, so none of its view fields may
    // be used until it is bound again.
    target.ivAvatar = null;
    target.mTvUsername = null;
    target.mTvTime = null;
    target.mTvAddAttention = null;
    target.mIvMore = null;
    target.mIvRedPacket = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.adapterSuperVideo = null;
    target.adapterSuperVideoIvCover = null;
    target.adapterPlayerControl = null;
    target.mIvTopicImage = null;
    target.mTvBrowse = null;
    target.mIvComment = null;
    target.mTvCommentNum = null;
    target.mLlComment = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mLlLike = null;
    target.mIvCollection = null;
    target.mTvCollectionNum = null;
    target.mLlCollection = null;
    target.mRecyclerView = null;
    target.ivMyAvatar = null;
    target.mTvComment = null;
    target.mLlReword = null;
    target.mLlTopComment = null;
  }
}
