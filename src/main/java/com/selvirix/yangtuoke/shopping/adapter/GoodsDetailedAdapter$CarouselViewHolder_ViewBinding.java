/*
 * Connects a CarouselViewHolder to the views of its item layout, and later disconnects it. The
 * constructor finds each view under source by id, casts it and stores it in the matching holder
 * field. Four of those views also get a click listener that forwards to the holder's OnClick, and
 * this object keeps them in its own fields. That lets unbind clear their listeners after it nulls
 * every holder field. The constructor runs once, and unbind may then run only once.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

import pl.droidsonroids.gif.GifImageView;

public class GoodsDetailedAdapter$CarouselViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private GoodsDetailedAdapter.CarouselViewHolder target;

  /**
   * The user_photo view, kept only so unbind can remove the click listener set on it. The three
   * fields below do the same for m_tv_add_attention, select_spec and all_comment.
   */
  private View view2131689777;

  private View view2131689697;

  private View view2131689799;

  private View view2131689802;

  /**
   * Every lookup is required. A view missing from source, or of a different type than the field
   * expects, makes the lookup throw, so the layout must contain all of these ids. The description
   * strings only name the field or method in that error message.
   */
  @UiThread
  public GoodsDetailedAdapter$CarouselViewHolder_ViewBinding(
      final GoodsDetailedAdapter.CarouselViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.m_tv_position, "field 'mTvPosition'", TextView.class);
    // For a clickable view the lookup and the cast are separate steps, so the found View can also
    // be stored and given a listener. The description names both the field and the OnClick method.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'OnClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    view2131689777 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a single tap cannot fire OnClick twice. doClick passes on the clicked view, and OnClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.m_iv_black, "field 'mIvBlack'", ImageView.class);
    target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.m_iv_identity, "field 'mIvIdentity'", ImageView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.m_tv_credit, "field 'mTvCredit'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.m_iv_level, "field 'mIvLevel'", ImageView.class);
    // Same pattern as user_photo: this view is stored in view2131689697 and its clicks go to the
    // same OnClick.
    view = Utils.findRequiredView(source, R.id.m_tv_add_attention, "field 'mTvAddAttention' and method 'OnClick'");
    target.mTvAddAttention = Utils.castView(view, R.id.m_tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.isProduct = Utils.findRequiredViewAsType(source, R.id.is_product, "field 'isProduct'", GifImageView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.m_tv_country, "field 'mTvCountry'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.m_tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.m_tv_label, "field 'mTvLabel'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.mTvShipping = Utils.findRequiredViewAsType(source, R.id.m_tv_shipping, "field 'mTvShipping'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", TextView.class);
    target.mTvGoodsSelected = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_selected, "field 'mTvGoodsSelected'", TextView.class);
    // Same pattern again, stored in view2131689799, so tapping the spec row reaches OnClick.
    view = Utils.findRequiredView(source, R.id.select_spec, "field 'selectSpec' and method 'OnClick'");
    target.selectSpec = Utils.castView(view, R.id.select_spec, "field 'selectSpec'", RelativeLayout.class);
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.tvAllComment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    // Same pattern again, stored in view2131689802, so tapping the comment row reaches OnClick.
    view = Utils.findRequiredView(source, R.id.all_comment, "field 'allComment' and method 'OnClick'");
    target.allComment = Utils.castView(view, R.id.all_comment, "field 'allComment'", RelativeLayout.class);
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userComPhoto = Utils.findRequiredViewAsType(source, R.id.user_com_photo, "field 'userComPhoto'", ImageView.class);
    target.userComName = Utils.findRequiredViewAsType(source, R.id.user_com_name, "field 'userComName'", TextView.class);
    target.goodsScore = Utils.findRequiredViewAsType(source, R.id.goods_score, "field 'goodsScore'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.m_rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.userComPhoto2 = Utils.findRequiredViewAsType(source, R.id.user_com_photo2, "field 'userComPhoto2'", ImageView.class);
    target.userComName2 = Utils.findRequiredViewAsType(source, R.id.user_com_name2, "field 'userComName2'", TextView.class);
    target.goodsScore2 = Utils.findRequiredViewAsType(source, R.id.goods_score2, "field 'goodsScore2'", RatingBar.class);
    target.commentContent2 = Utils.findRequiredViewAsType(source, R.id.comment_content2, "field 'commentContent2'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.m_tv_time2, "field 'mTvTime2'", TextView.class);
    target.mRlComment2 = Utils.findRequiredViewAsType(source, R.id.m_rl_comment2, "field 'mRlComment2'", RelativeLayout.class);
    target.userComPhoto3 = Utils.findRequiredViewAsType(source, R.id.user_com_photo3, "field 'userComPhoto3'", ImageView.class);
    target.userComName3 = Utils.findRequiredViewAsType(source, R.id.user_com_name3, "field 'userComName3'", TextView.class);
    target.goodsScore3 = Utils.findRequiredViewAsType(source, R.id.goods_score3, "field 'goodsScore3'", RatingBar.class);
    target.commentContent3 = Utils.findRequiredViewAsType(source, R.id.comment_content3, "field 'commentContent3'", TextView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.m_tv_time3, "field 'mTvTime3'", TextView.class);
    target.mRlComment3 = Utils.findRequiredViewAsType(source, R.id.m_rl_comment3, "field 'mRlComment3'", RelativeLayout.class);
    // m_recycler_view is bound on this holder. The adapter's PosterViewHolder looks up a view with
    // the same id on its own.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailedAdapter.CarouselViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the holder is nulled, so after unbinding the holder no longer keeps the
    // layout's views reachable.
    target.viewPager = null;
    target.mTvPosition = null;
    target.userPhoto = null;
    target.userName = null;
    target.mIvBlack = null;
    target.mIvIdentity = null;
    target.mTvCredit = null;
    target.mIvLevel = null;
    target.mTvAddAttention = null;
    target.goodsName = null;
    target.isProduct = null;
    target.mTvCountry = null;
    target.brandName = null;
    target.mTvSendTime = null;
    target.mTvLabel = null;
    target.goodsPrice = null;
    target.marketPrice = null;
    target.mTvShipping = null;
    target.sold = null;
    target.mTvGoodsSelected = null;
    target.selectSpec = null;
    target.mTvContent = null;
    target.tvAllComment = null;
    target.allComment = null;
    target.userComPhoto = null;
    target.userComName = null;
    target.goodsScore = null;
    target.commentContent = null;
    target.mTvTime = null;
    target.mRlComment = null;
    target.userComPhoto2 = null;
    target.userComName2 = null;
    target.goodsScore2 = null;
    target.commentContent2 = null;
    target.mTvTime2 = null;
    target.mRlComment2 = null;
    target.userComPhoto3 = null;
    target.userComName3 = null;
    target.goodsScore3 = null;
    target.commentContent3 = null;
    target.mTvTime3 = null;
    target.mRlComment3 = null;
    target.mRecyclerView = null;

    // Listeners are removed from the stored views because each one still holds the target captured
    // in the constructor and would go on calling OnClick on the holder.
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
  }
}
