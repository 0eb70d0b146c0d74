/*
 * Connects MyAllVideoFragment to its layout for ButterKnife. The constructor stores the required
 * view with id m_recycler_view in the fragment's RecyclerView field, and unbind sets that field to
 * null, which the fragment's handler checks for.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MyAllVideoFragment_ViewBinding implements Unbinder {
  private MyAllVideoFragment target;

  @UiThread
  public MyAllVideoFragment_ViewBinding(MyAllVideoFragment target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllVideoFragment target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerView = null;
  }
}
