/*
 * Binds the five row views of a search-goods ViewHolder into its fields by id when constructed,
 * and clears them on unbind. The constructor looks up each id under the given source view. unbind
 * can run once, because it nulls the target and a second call throws.
 */
package com.selvirix.yangtuoke.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.ViewHolder target;

  @UiThread
  public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mIvPostImage = Utils.findRequiredViewAsType(source, R.id.m_iv_post_image, "field 'mIvPostImage'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.m_tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.m_iv_collection, "field 'mIvCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mIvPostImage = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvBuyNum = null;
    target.mIvCollection = null;
  }
}
