/*
 * Butter Knife binding for GoodsOrderPayAdapter.MyViewHolder. The constructor finds four display
 * views and the row container linear, stores them in the holder, and sends clicks on the container
 * to the holder's OnClick. unbind sets the fields to null and removes that click listener. It can
 * run only once, because it clears its holder reference first.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsOrderPayAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderPayAdapter.MyViewHolder target;

  /**
   * Kept apart from target.linear so that unbind can still reach the view and detach its listener
   * after the holder's fields are cleared.
   */
  private View linearView;

  @UiThread
  public GoodsOrderPayAdapter$MyViewHolder_ViewBinding(
      final GoodsOrderPayAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsFrom = Utils.findRequiredViewAsType(source, R.id.goods_from, "field 'goodsFrom'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnClick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap yields a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderPayAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.goodsPrice = null;
    target.goodsFrom = null;
    target.linear = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    linearView.setOnClickListener(null);
    linearView = null;
  }
}
