/*
 * Looks up the five row views of a search-user list item in the inflated row and stores them in
 * the holder's fields, then clears them again on unbind. The constructor binds once. unbind may
 * then be called a single time; a second call throws because the stored target is already null.
 */
package com.selvirix.yangtuoke.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SearchUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.ViewHolder target;

  @UiThread
  public SearchUserAdapter$ViewHolder_ViewBinding(SearchUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given type, and the quoted field name goes into that error message.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.m_tv_note, "field 'mTvNote'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.m_tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.mTvUsername = null;
    target.mTvNote = null;
    target.mTvFans = null;
    target.mTvAddAttention = null;
  }
}
