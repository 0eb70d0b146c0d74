/*
 * Attaches the four TextViews of a CommentReplyRecycleAdapter.ViewHolder row to that holder, and
 * detaches them again. The constructor copies each view found by id in the item layout into the
 * holder's fields. unbind() nulls them and forgets the holder, so a second call is rejected.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentReplyRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyRecycleAdapter.ViewHolder target;

  @UiThread
  public CommentReplyRecycleAdapter$ViewHolder_ViewBinding(CommentReplyRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the inflated row or the
    // view is not a TextView. The quoted field name is used in that failure message.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.m_tv_reply, "field 'mTvReply'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.m_tv_to, "field 'mTvTo'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyRecycleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder is emptied before the fields are cleared, so it can only be unbound once.
    this.target = null;

    target.mTvUsername = null;
    target.mTvReply = null;
    target.mTvTo = null;
    target.mTvComment = null;
  }
}
