/*
 * Connects CartActivity's view fields and its click handler to views found under a root view, and
 * later undoes that. Three clickable views get debounced listeners that all call OnClickView. They
 * are kept in fields so unbind can remove the listeners. unbind also clears the activity's view
 * fields and nulls target, so a second call throws.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View viewSettlement;
  private View viewBack;
  private View viewCheckTotal;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCheckTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_check_total, "field 'mTvCheckTotal'", TextView.class);
    // Settlement is both a field and a click target, so it is looked up once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.m_tv_settlement, "field 'mTvSettlement' and method 'OnClickView'");
    target.mTvSettlement = Utils.castView(view, R.id.m_tv_settlement, "field 'mTvSettlement'", TextView.class);
    viewSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    target.mSwipeListView = Utils.findRequiredViewAsType(source, R.id.m_listView, "field 'mSwipeListView'", SwipeMenuListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // Back and select-all are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_check_total, "method 'OnClickView'");
    viewCheckTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // target is cleared before the views, so a repeated unbind stops here instead of dereferencing
    // the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckTotal = null;
    target.mTvSettlement = null;
    target.mTvPriceTotal = null;
    target.mSwipeListView = null;
    target.mTvTitle = null;

    viewSettlement.setOnClickListener(null);
    viewSettlement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckTotal.setOnClickListener(null);
    viewCheckTotal = null;
  }
}
