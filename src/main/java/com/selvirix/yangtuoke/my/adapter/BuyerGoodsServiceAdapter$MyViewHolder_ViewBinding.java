/*
 * Binds the eight view fields of a BuyerGoodsServiceAdapter.MyViewHolder to child views found by
 * id under a root view, and clears them on unbind. The constructor must run first. After that,
 * unbind works once, and a second call throws because the target is already gone.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class BuyerGoodsServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private BuyerGoodsServiceAdapter.MyViewHolder target;

  @UiThread
  public BuyerGoodsServiceAdapter$MyViewHolder_ViewBinding(BuyerGoodsServiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, ends in an exception whose
    // message carries the quoted field description.
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.orderStates = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'orderStates'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerGoodsServiceAdapter.MyViewHolder target = this.target;
    // The target is read and nulled before its fields are cleared, so a second unbind fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.addTime = null;
    target.linear = null;
    target.orderStates = null;
    target.btnAction = null;
  }
}
