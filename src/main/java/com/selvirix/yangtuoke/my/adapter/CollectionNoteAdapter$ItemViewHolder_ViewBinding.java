/*
 * Connects the eleven views of a collected-note row to the matching fields of an ItemViewHolder,
 * and later releases them. The constructor looks up each view under the row by resource id and
 * casts it to its field's type. unbind hands the fields back as null.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CollectionNoteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as already cleared.
   */
  private CollectionNoteAdapter.ItemViewHolder target;

  @UiThread
  public CollectionNoteAdapter$ItemViewHolder_ViewBinding(CollectionNoteAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is of another type, and
    // the message names the field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.m_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.m_iv_play, "field 'mIvPlay'", ImageView.class);
    target.mTvBrowse = Utils.findRequiredViewAsType(source, R.id.m_tv_browse, "field 'mTvBrowse'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.m_tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
  }

  /**
   * Must be called at most once per binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionNoteAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is rejected even though the holder
    // itself stays alive.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUsername = null;
    target.mTvTime = null;
    target.mTvAddAttention = null;
    target.mTvTitle = null;
    target.ivNote = null;
    target.mIvPlay = null;
    target.mTvBrowse = null;
    target.mTvCommentNum = null;
    target.mTvLikeNum = null;
    target.mTvCollectionNum = null;
  }
}
