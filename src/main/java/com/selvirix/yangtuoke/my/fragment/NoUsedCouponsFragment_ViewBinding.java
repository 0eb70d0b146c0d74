/*
 * Binds NoUsedCouponsFragment's recycler view and empty-state panel by id and clears both on
 * unbind, which may run only once.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class NoUsedCouponsFragment_ViewBinding implements Unbinder {
  private NoUsedCouponsFragment target;

  @UiThread
  public NoUsedCouponsFragment_ViewBinding(NoUsedCouponsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise the quoted field name
    // appears in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoCoupons = Utils.findRequiredViewAsType(source, R.id.m_ll_no_coupons, "field 'mLlNoCoupons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoUsedCouponsFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields lets the fragment's reply handler see, through its null checks, that the
    // view is gone.
    target.mRecyclerView = null;
    target.mLlNoCoupons = null;
  }
}
