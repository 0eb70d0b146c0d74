/*
 * Binds the one nested RecyclerView of the comment row into ViewHolderComment, and later clears
 * it. The lookup fails if that id is missing from the row's layout. unbind nulls the field and the
 * stored target, so a second call throws instead of clearing again.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentAndFallsAdapter$ViewHolderComment_ViewBinding implements Unbinder {
  private CommentAndFallsAdapter.ViewHolderComment target;

  @UiThread
  public CommentAndFallsAdapter$ViewHolderComment_ViewBinding(
      CommentAndFallsAdapter.ViewHolderComment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndFallsAdapter.ViewHolderComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
