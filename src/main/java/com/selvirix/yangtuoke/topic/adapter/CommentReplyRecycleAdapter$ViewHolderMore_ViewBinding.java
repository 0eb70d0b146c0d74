/*
 * Binds the single "more" TextView of CommentReplyRecycleAdapter.ViewHolderMore to its item view,
 * and releases it again. The constructor looks up R.id.m_tv_more in the source view and stores it
 * on the holder. unbind() drops both the holder reference and the view field.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentReplyRecycleAdapter$ViewHolderMore_ViewBinding implements Unbinder {
  private CommentReplyRecycleAdapter.ViewHolderMore target;

  @UiThread
  public CommentReplyRecycleAdapter$ViewHolderMore_ViewBinding(CommentReplyRecycleAdapter.ViewHolderMore target,
      View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.m_tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyRecycleAdapter.ViewHolderMore target = this.target;
    // The target is cleared on the first unbind(), so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
