/*
 * Looks up the five views of a TopicCommentAdapter.ViewHolder reply row in the source view and
 * assigns them to the holder's fields. These are the username, reply and to labels, the comment
 * text and the comment container. The binding keeps the holder until unbind nulls every field.
 * Unbind may run only once.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class TopicCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentAdapter.ViewHolder target;

  @UiThread
  public TopicCommentAdapter$ViewHolder_ViewBinding(TopicCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in source with the stated view type, or it throws.
    // The quoted string names the field in that error.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.m_tv_reply, "field 'mTvReply'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.m_tv_to, "field 'mTvTo'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.m_tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.m_ll_comment, "field 'mLlComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // touching the holder again.
    this.target = null;

    target.mTvUsername = null;
    target.mTvReply = null;
    target.mTvTo = null;
    target.mTvComment = null;
    target.mLlComment = null;
  }
}
