/*
 * Binds the link TextView of a TopicCommentAdapter.ViewHolderMore from its item view, and clears
 * it on unbind. Unbind works only once, because it drops the stored holder.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class TopicCommentAdapter$ViewHolderMore_ViewBinding implements Unbinder {
  private TopicCommentAdapter.ViewHolderMore target;

  @UiThread
  public TopicCommentAdapter$ViewHolderMore_ViewBinding(TopicCommentAdapter.ViewHolderMore target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if m_tv_more is missing from source or is not a TextView. The
    // quoted string names the field in that error.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.m_tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.ViewHolderMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
