/*
 * Connects the eleven views of one row in the note list to MyAllNoteAdapter.ViewHolder and later
 * clears them. The constructor resolves each id in source to a view of the stated class and
 * assigns it to the matching holder field. unbind drops the holder reference and nulls all eleven
 * fields, so the holder no longer keeps the row's views. Calls go constructor first, then unbind
 * at most once.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MyAllNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the flag that the bindings were cleared.
   */
  private MyAllNoteAdapter.ViewHolder target;

  @UiThread
  public MyAllNoteAdapter$ViewHolder_ViewBinding(MyAllNoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at binding time if the row layout lacks this id or the view is not a TextView, rather
    // than failing later on first use.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.m_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.m_ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.m_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvBrowse = Utils.findRequiredViewAsType(source, R.id.m_tv_browse, "field 'mTvBrowse'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.m_tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.m_iv_play, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllNoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws above instead of nulling the fields
    // again.
    this.target = null;

    // This list must name the same fields the constructor set, or a view stays referenced by the
    // holder.
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mLlEdit = null;
    target.mLlDelete = null;
    target.mTvTitle = null;
    target.ivAvatar = null;
    target.mTvBrowse = null;
    target.mTvCommentNum = null;
    target.mTvLikeNum = null;
    target.mTvCollectionNum = null;
    target.mIvPlay = null;
  }
}
