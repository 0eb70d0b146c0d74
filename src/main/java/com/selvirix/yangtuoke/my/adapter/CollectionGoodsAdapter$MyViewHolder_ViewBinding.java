/*
 * Binds the three view fields of a CollectionGoodsAdapter.MyViewHolder to views found by id under
 * a root view, and clears them on unbind. unbind can run once, and a second call throws.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CollectionGoodsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollectionGoodsAdapter.MyViewHolder target;

  @UiThread
  public CollectionGoodsAdapter$MyViewHolder_ViewBinding(CollectionGoodsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type raises an exception naming the
    // quoted field.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionGoodsAdapter.MyViewHolder target = this.target;
    // Nulling the stored target first is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.goodsContent = null;
    target.goodsPrice = null;
  }
}
