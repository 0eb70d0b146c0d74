/*
 * Connects a SellerOrderAdapter.MViewHolder to its row layout. The constructor finds seven
 * required child views by id, casts each one to its declared type and stores it in the holder.
 * unbind clears those fields and can succeed only once. No click listeners are set here; the
 * holder attaches its own listener to order_action after binding.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SellerOrderAdapter$MViewHolder_ViewBinding implements Unbinder {
  private SellerOrderAdapter.MViewHolder target;

  @UiThread
  public SellerOrderAdapter$MViewHolder_ViewBinding(SellerOrderAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the string
    // names the field in that error.
    target.userNmaes = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNmaes'", TextView.class);
    target.order_states = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'order_states'", TextView.class);
    // orderNumber is bound to the order_message id.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderNumber'", TextView.class);
    target.order_action = Utils.findRequiredViewAsType(source, R.id.order_action, "field 'order_action'", TextView.class);
    target.linear_action = Utils.findRequiredViewAsType(source, R.id.linear_action, "field 'linear_action'", LinearLayout.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderAdapter.MViewHolder target = this.target;
    // Calling unbind a second time throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNmaes = null;
    target.order_states = null;
    target.orderNumber = null;
    target.order_action = null;
    target.linear_action = null;
    target.userPhoto = null;
    target.recyclerView = null;
  }
}
