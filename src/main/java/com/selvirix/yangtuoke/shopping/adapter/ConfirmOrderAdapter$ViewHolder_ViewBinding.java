/*
 * Butter Knife binding for ConfirmOrderAdapter.ViewHolder. The constructor looks up six child
 * views of the row by id and stores them in the holder's fields, and unbind later sets those
 * fields back to null. The instance keeps a reference to its holder between the two calls. unbind
 * works once only, because it clears that reference before anything else.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has another type,
    // and the quoted text names the field in that error.
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.m_iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.m_tv_num, "field 'mTvNum'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.m_rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and fails here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared, and the views themselves stay attached to the row.
    target.mIvGoodsImg = null;
    target.mTvGoodsName = null;
    target.mTvGoodsDesc = null;
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mRlCoupon = null;
  }
}
