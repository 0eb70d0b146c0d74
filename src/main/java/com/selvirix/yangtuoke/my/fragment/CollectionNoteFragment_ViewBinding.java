/*
 * Connects CollectionNoteFragment to its inflated layout for ButterKnife. The constructor looks up
 * the required RecyclerView by id and stores it in the fragment, and unbind clears that field and
 * the stored target.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CollectionNoteFragment_ViewBinding implements Unbinder {
  private CollectionNoteFragment target;

  @UiThread
  public CollectionNoteFragment_ViewBinding(CollectionNoteFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionNoteFragment target = this.target;
    // Guards against a second unbind, since the target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
