/*
 * Connects a MyOrderCompleteAdapter.ViewHolder to its row layout. The constructor looks up six
 * required child views by id and stores them in the holder's fields. It also routes clicks on the
 * photo and name views to the holder's OnClick through debouncing listeners. unbind reverses this
 * by nulling the holder fields and detaching both click listeners, and it can succeed only once
 * for each binding object.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MyOrderCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the binding as cleared.
   */
  private MyOrderCompleteAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener of the user photo view.
   */
  private View view2131689777;

  /**
   * Kept so that unbind can detach the click listener of the user name view.
   */
  private View view2131689750;

  @UiThread
  public MyOrderCompleteAdapter$ViewHolder_ViewBinding(final MyOrderCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated row, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'OnClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    view2131689777 = view;
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, then forwards
    // the click to the holder's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'OnClick'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views take no click handler, so each is looked up and cast to its type in one
    // step.
    target.orderStates = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'orderStates'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_total, "field 'mTvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderCompleteAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.userName = null;
    target.orderStates = null;
    target.mTvTotal = null;
    target.recyclerView = null;
    target.addTime = null;

    // Removing the listeners releases the anonymous click classes, which keep a reference to the
    // holder.
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
  }
}
