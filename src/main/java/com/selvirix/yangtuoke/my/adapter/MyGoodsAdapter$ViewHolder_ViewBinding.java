/*
 * Looks up the nine views of a MyGoodsAdapter.ViewHolder row by id and assigns them to the
 * holder's fields; unbind sets them back to null. ButterKnife.bind in the holder's constructor
 * reaches this class through the holder's binary name plus _ViewBinding, so the fields are filled
 * before onBindViewHolder or the row's click listener reads them.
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

public class MyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGoodsAdapter.ViewHolder target;

  @UiThread
  public MyGoodsAdapter$ViewHolder_ViewBinding(MyGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A view missing under source, or of a different type than the one requested, makes the lookup
    // throw with the quoted field description in its message, so a holder is never left partly
    // bound.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.m_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.m_ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.m_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.m_tv_sales, "field 'mTvSales'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind finds it null and throws rather than clearing
    // twice.
    this.target = null;

    target.mTvStatus = null;
    target.mTvTime = null;
    target.mLlEdit = null;
    target.mLlDelete = null;
    target.goodsPhoto = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvMarketPrice = null;
    target.mTvSales = null;
  }
}
