/*
 * Connects GoodsServiceDetailedActivity's annotated fields to the views in its layout and routes
 * clicks back to it. The constructor finds each view by id under the source view, checks its type
 * and assigns it to the matching activity field. The back arrow and the goods row also get
 * debounced click listeners that call the activity's OnClick, and both views are kept so they can
 * be detached later. unbind reverses all of this: it nulls every field and clears the two
 * listeners, and it can run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsServiceDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private GoodsServiceDetailedActivity target;

  /**
   * Keeps the back arrow view found for R.id.m_iv_left so unbind can remove its click listener.
   */
  private View view2131689663;

  /**
   * Keeps the goods row view found for R.id.linear so unbind can remove its click listener.
   */
  private View view2131689835;

  @UiThread
  public GoodsServiceDetailedActivity_ViewBinding(GoodsServiceDetailedActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsServiceDetailedActivity_ViewBinding(final GoodsServiceDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws with the field name in the
    // message, so a layout change that drops a view fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    view2131689663 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on the back arrow calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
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
    // The goods row goes to the same OnClick as the back arrow, which tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'OnClick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    view2131689835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.returnType = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'returnType'", TextView.class);
    target.commitTime = Utils.findRequiredViewAsType(source, R.id.commit_time, "field 'commitTime'", TextView.class);
    target.comfirmTime = Utils.findRequiredViewAsType(source, R.id.comfirm_time, "field 'comfirmTime'", TextView.class);
    target.refundableTime = Utils.findRequiredViewAsType(source, R.id.refundable_time, "field 'refundableTime'", TextView.class);
    target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'goodsTotalPrice'", TextView.class);
    target.refundableTotalMoney = Utils.findRequiredViewAsType(source, R.id.refundable_total_money, "field 'refundableTotalMoney'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.reasonDetailed = Utils.findRequiredViewAsType(source, R.id.reason_detailed, "field 'reasonDetailed'", TextView.class);
    // The layout ids run from 1 to 4 while the fields run from 0 to 3, so each field takes the id
    // one higher than its own number.
    target.reasonIamge0 = Utils.findRequiredViewAsType(source, R.id.reason_iamge1, "field 'reasonIamge0'", ImageView.class);
    target.reasonIamge1 = Utils.findRequiredViewAsType(source, R.id.reason_iamge2, "field 'reasonIamge1'", ImageView.class);
    target.reasonIamge2 = Utils.findRequiredViewAsType(source, R.id.reason_iamge3, "field 'reasonIamge2'", ImageView.class);
    target.reasonIamge3 = Utils.findRequiredViewAsType(source, R.id.reason_iamge4, "field 'reasonIamge3'", ImageView.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'buttonNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsServiceDetailedActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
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
    target.linear = null;
    target.returnType = null;
    target.commitTime = null;
    target.comfirmTime = null;
    target.refundableTime = null;
    target.goodsTotalPrice = null;
    target.refundableTotalMoney = null;
    target.reason = null;
    target.reasonDetailed = null;
    target.reasonIamge0 = null;
    target.reasonIamge1 = null;
    target.reasonIamge2 = null;
    target.reasonIamge3 = null;
    target.buttonNext = null;

    // The anonymous listeners hold the final target, so clearing them drops their references to
    // the activity.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
