/*
 * Binds the one nested RecyclerView of the waterfall row into ViewHolderFalls, and later clears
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

public class CommentAndFallsAdapter$ViewHolderFalls_ViewBinding implements Unbinder {
  private CommentAndFallsAdapter.ViewHolderFalls target;

  @UiThread
  public CommentAndFallsAdapter$ViewHolderFalls_ViewBinding(
      CommentAndFallsAdapter.ViewHolderFalls target, View source) {
    this.target = target;

    target.mFallsRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_falls_recycler_view, "field 'mFallsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndFallsAdapter.ViewHolderFalls target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFallsRecyclerView = null;
  }
}
