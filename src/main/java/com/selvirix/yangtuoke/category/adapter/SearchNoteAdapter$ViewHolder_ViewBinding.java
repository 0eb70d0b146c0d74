/*
 * Binds the ten row views of a search-note ViewHolder into its fields by id, and clears them on
 * unbind. unbind works once, because afterwards the target is null and a second call throws
 * IllegalStateException.
 */
package com.selvirix.yangtuoke.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SearchNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNoteAdapter.ViewHolder target;

  @UiThread
  public SearchNoteAdapter$ViewHolder_ViewBinding(SearchNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of a different
    // type.
    target.mIvPostImage = Utils.findRequiredViewAsType(source, R.id.m_iv_post_image, "field 'mIvPostImage'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.m_iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.m_tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.m_ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.m_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.m_ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.m_iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.m_tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    // The field mLlCollection is bound to the view with id m_ll_browse, so that layout is the
    // collect tap area.
    target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.m_ll_browse, "field 'mLlCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNoteAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mIvPostImage = null;
    target.mTvContent = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mLlLike = null;
    target.mTvCommentNum = null;
    target.mLlComment = null;
    target.mIvCollection = null;
    target.mTvCollectionNum = null;
    target.mLlCollection = null;
  }
}
