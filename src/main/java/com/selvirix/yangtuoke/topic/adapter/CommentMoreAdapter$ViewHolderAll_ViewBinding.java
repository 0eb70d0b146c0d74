/*
 * Binds the nested RecyclerView field of a CommentMoreAdapter.ViewHolderAll to the view with id
 * m_recycler_view inside the row's layout. The constructor fills the field, and unbind clears it
 * again.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentMoreAdapter$ViewHolderAll_ViewBinding implements Unbinder {
  private CommentMoreAdapter.ViewHolderAll target;

  @UiThread
  public CommentMoreAdapter$ViewHolderAll_ViewBinding(CommentMoreAdapter.ViewHolderAll target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMoreAdapter.ViewHolderAll target = this.target;
    // A second unbind fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
