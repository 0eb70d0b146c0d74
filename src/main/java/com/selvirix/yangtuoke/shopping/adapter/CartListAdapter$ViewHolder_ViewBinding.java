/*
 * Binds the nine row views of CartListAdapter.ViewHolder. The constructor finds each view by id
 * under the row's root view, casts it and stores it on the holder. The holder's constructor calls
 * it through ButterKnife.bind. unbind nulls the fields and throws if it is called a second time.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CartListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartListAdapter.ViewHolder target;

  @UiThread
  public CartListAdapter$ViewHolder_ViewBinding(CartListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_cart_child_list lacks the id or holds a view of another type.
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.m_tv_check, "field 'mTvCheck'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.m_ll_check, "field 'mLlCheck'", LinearLayout.class);
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.m_iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.m_iv_minus, "field 'mIvMinus'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.m_tv_num, "field 'mTvNum'", TextView.class);
    target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.m_iv_plus, "field 'mIvPlus'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_name, "field 'mTvGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListAdapter.ViewHolder target = this.target;
    // After the first call target is null, so a repeat call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; these row views have no listeners set here to remove.
    target.mTvCheck = null;
    target.mLlCheck = null;
    target.mIvGoodsImg = null;
    target.mTvGoodsDesc = null;
    target.mTvPrice = null;
    target.mIvMinus = null;
    target.mTvNum = null;
    target.mIvPlus = null;
    target.mTvGoodsName = null;
  }
}
