/*
 * Binds CollectionGoodsFragment's three view fields to views in the layout and sends clicks on the
 * back link to its OnClick method. The constructor looks up each view by id and throws if one is
 * missing. unbind nulls the fields, removes the listener, and may run only once.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CollectionGoodsFragment_ViewBinding implements Unbinder {
  private CollectionGoodsFragment target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view2131690213;

  @UiThread
  public CollectionGoodsFragment_ViewBinding(final CollectionGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the quoted text names the field in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "field 'mTvBackHome' and method 'OnClick'");
    target.mTvBackHome = Utils.castView(view, R.id.m_tv_back_home, "field 'mTvBackHome'", TextView.class);
    view2131690213 = view;
    // The debouncing listener stops rapid repeat clicks from reaching OnClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlNoSearch = Utils.findRequiredViewAsType(source, R.id.m_ll_no_search, "field 'mLlNoSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionGoodsFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBackHome = null;
    target.mLlNoSearch = null;

    // Removing the listener drops its reference to the fragment held through target.
    view2131690213.setOnClickListener(null);
    view2131690213 = null;
  }
}
