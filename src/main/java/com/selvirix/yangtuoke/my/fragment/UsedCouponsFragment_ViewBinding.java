/*
 * Binds the recycler view and the empty-state view of UsedCouponsFragment from a root view, and
 * clears them again in unbind.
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

public class UsedCouponsFragment_ViewBinding implements Unbinder {
  private UsedCouponsFragment target;

  @UiThread
  public UsedCouponsFragment_ViewBinding(UsedCouponsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoCoupons = Utils.findRequiredViewAsType(source, R.id.m_ll_no_coupons, "field 'mLlNoCoupons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCouponsFragment target = this.target;
    // Clearing target first makes a second unbind throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlNoCoupons = null;
  }
}
