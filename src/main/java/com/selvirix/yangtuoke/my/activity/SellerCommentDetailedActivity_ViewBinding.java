/*
 * Connects SellerCommentDetailedActivity's view fields and its OnClick method to the layout, and
 * later undoes that link. The constructor looks up each view by id under a root view, stores it in
 * the matching activity field, and attaches click listeners that forward to OnClick. unbind clears
 * those fields and removes the listeners. The two clickable views are kept in this object's own
 * fields so unbind can still reach them after the activity's references are set to null.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SellerCommentDetailedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which makes a second unbind fail.
   */
  private SellerCommentDetailedActivity target;

  /**
   * Kept here so unbind can remove their listeners; the goods row has no field in the activity, so
   * this is the only reference to it.
   */
  private View mIvLeftView;
  private View lineView;

  @UiThread
  public SellerCommentDetailedActivity_ViewBinding(SellerCommentDetailedActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCommentDetailedActivity_ViewBinding(final SellerCommentDetailedActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // m_iv_left needs both a field and a click listener, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It passes the clicked view to OnClick, whose switch on the view id chooses the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsScore = Utils.findRequiredViewAsType(source, R.id.goods_score, "field 'goodsScore'", RatingBar.class);
    target.logisticsScore = Utils.findRequiredViewAsType(source, R.id.logistics_score, "field 'logisticsScore'", RatingBar.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // The goods row is needed only for its click, so it is stored here and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.linear, "method 'OnClick'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCommentDetailedActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.userPhoto = null;
    target.userName = null;
    target.orderNumber = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.goodsScore = null;
    target.logisticsScore = null;
    target.serviceScore = null;
    target.commentContent = null;
    target.image0 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // callbacks.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
