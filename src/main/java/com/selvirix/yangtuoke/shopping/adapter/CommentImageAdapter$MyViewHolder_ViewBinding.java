/*
 * Binds CommentImageAdapter.MyViewHolder's single image view by id from the item view. unbind
 * clears that field and throws if called again after the bindings are cleared.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CommentImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommentImageAdapter.MyViewHolder target;

  @UiThread
  public CommentImageAdapter$MyViewHolder_ViewBinding(CommentImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no m_iv_goods_img or it is not an ImageView.
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.m_iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsImg = null;
  }
}
