/*
 * Binds MyImageTextFragment's recycler view by id and releases it again; unbind may run only once.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MyImageTextFragment_ViewBinding implements Unbinder {
  private MyImageTextFragment target;

  @UiThread
  public MyImageTextFragment_ViewBinding(MyImageTextFragment target, View source) {
    this.target = target;

    // Finds m_recycler_view in the inflated layout; the quoted field name goes into the error
    // raised when the view is missing or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyImageTextFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field lets the fragment's reply handler detect a destroyed view.
    target.mRecyclerView = null;
  }
}
