/*
 * Connects the nested list holder's single RecyclerView to its layout id, and unbind clears it
 * again. unbind nulls the target first, so it may run only once.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.topic.adapter.RedPacketParentDetailAdapter.ViewHolder;

public class RedPacketParentDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public RedPacketParentDetailAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
