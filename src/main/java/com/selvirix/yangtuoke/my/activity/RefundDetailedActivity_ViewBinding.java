/*
 * Connects RefundDetailedActivity to its layout. The constructor looks up each view by id in the
 * given root, stores it in the matching activity field, and attaches click listeners that forward
 * to OnCLick. unbind later clears all of these. The two clickable views are also kept in this
 * object so their listeners can be removed. A binding is created once and unbound once.
 */
package com.selvirix.yangtuoke.my.activity;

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
import com.selvirix.yangtuoke.common.view.RoundImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class RefundDetailedActivity_ViewBinding implements Unbinder {
  private RefundDetailedActivity target;

  private View mIvLeftView;
  private View linearView;

  @UiThread
  public RefundDetailedActivity_ViewBinding(RefundDetailedActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailedActivity_ViewBinding(final RefundDetailedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method, so the error says what depended on the missing view.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnCLick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in rapid succession, so a quick
    // double tap on the back arrow reaches OnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so a view of the wrong type
    // fails here rather than when first used.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.refundStatus = Utils.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    // The linear layout is both a bound field and a click source, so one lookup fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnCLick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.refundContent = Utils.findRequiredViewAsType(source, R.id.refund_content, "field 'refundContent'", TextView.class);
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", RoundImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", RoundImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", RoundImageView.class);
    target.requestTime = Utils.findRequiredViewAsType(source, R.id.request_time, "field 'requestTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailedActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity keeps no reference to these views
    // after unbinding.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.refundStatus = null;
    target.refundTime = null;
    target.refundMoney = null;
    target.userPhoto = null;
    target.userName = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsNum = null;
    target.linear = null;
    target.refundReason = null;
    target.refundContent = null;
    target.image0 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.requestTime = null;

    // Listeners are removed before the stored views are dropped, so these views no longer forward
    // clicks to the activity.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    linearView.setOnClickListener(null);
    linearView = null;
  }
}
