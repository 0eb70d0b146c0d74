/*
 * Connects FansFragment to its layout for ButterKnife. The constructor finds four required views
 * by id and stores them in the fragment's fields, and it makes the back-home view call the
 * fragment's OnClick through a debouncing listener. It keeps that view in view2131690213 so that
 * unbind can detach the listener after clearing the target and its fields.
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

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  private View view2131690213;

  @UiThread
  public FansFragment_ViewBinding(final FansFragment target, View source) {
    this.target = target;

    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the field and the listener share
    // the same view.
    View view = Utils.findRequiredView(source, R.id.m_tv_back_home, "field 'mTvRefresh' and method 'OnClick'");
    target.mTvRefresh = Utils.castView(view, R.id.m_tv_back_home, "field 'mTvRefresh'", TextView.class);
    view2131690213 = view;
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
    FansFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansNumber = null;
    target.mRecyclerView = null;
    target.mTvRefresh = null;
    target.mLlNoSearch = null;

    view2131690213.setOnClickListener(null);
    view2131690213 = null;
  }
}
