/*
 * Binds the fragment's mRecyclerView to the m_recycler_view id found under the given root view,
 * throwing if the view is missing or is not a RecyclerView. unbind nulls that field.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AttentionCircleFragment_ViewBinding implements Unbinder {
  private AttentionCircleFragment target;

  @UiThread
  public AttentionCircleFragment_ViewBinding(AttentionCircleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionCircleFragment target = this.target;
    // Only one unbind is allowed; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
