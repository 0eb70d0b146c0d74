/*
 * Connects BuyerOrderDetailedActivity's annotated fields to the views in its layout and routes two
 * click targets to the activity's OnClick method. The constructor looks up each id under a root
 * view, casts the result and writes it straight into the activity's fields. It also attaches
 * debounced listeners to the back view and to the view with id linear. unbind later reverses all
 * of this, and it may run only once for each instance.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class BuyerOrderDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind call is detected and rejected.
   */
  private BuyerOrderDetailedActivity target;

  /**
   * Kept only so that unbind can remove the click listener again; the activity's own mIvLeft field
   * is cleared separately.
   */
  private View mIvLeftView;

  private View linearView;

  @UiThread
  public BuyerOrderDetailedActivity_ViewBinding(BuyerOrderDetailedActivity target) {
    // Uses the window's decor view as the search root, so each bound id may be anywhere in the
    // activity's view tree, but a missing one makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerOrderDetailedActivity_ViewBinding(final BuyerOrderDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up by id and casts it; the quoted description only
    // appears in the exception message when the lookup or the cast fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The lookup and the cast are split here so the same raw View can be cast into the field,
    // stored in mIvLeftView and given a listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back reaches
    // OnClick once; the view is passed on so OnClick can switch on its id.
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
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", TextView.class);
    target.orderStates = Utils.findRequiredViewAsType(source, R.id.order_states, "field 'orderStates'", TextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.orderStatesC = Utils.findRequiredViewAsType(source, R.id.order_states_c, "field 'orderStatesC'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.send_goods_time, "field 'sendGoodsTime'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneeLocation = Utils.findRequiredViewAsType(source, R.id.consignee_location, "field 'consigneeLocation'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.sellerSay = Utils.findRequiredViewAsType(source, R.id.seller_say, "field 'sellerSay'", TextView.class);
    target.gooodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.gooods_total_price, "field 'gooodsTotalPrice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponActivity = Utils.findRequiredViewAsType(source, R.id.coupon_activity, "field 'couponActivity'", TextView.class);
    target.orderStatusBtn = Utils.findRequiredViewAsType(source, R.id.order_status_btn, "field 'orderStatusBtn'", TextView.class);
    target.selectMeSc = Utils.findRequiredViewAsType(source, R.id.select_me_sc, "field 'selectMeSc'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", RelativeLayout.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPrice'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.editLinear = Utils.findRequiredViewAsType(source, R.id.edit_linear, "field 'editLinear'", LinearLayout.class);
    // The view with id linear is bound only for clicks and has no field in the activity; its
    // reference is kept in linearView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.linear, "method 'OnClick'");
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before anything is cleared, so a second
    // unbind finds null and throws instead of clearing twice.
    BuyerOrderDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so any activity code that still
    // touches these views after unbind will hit a NullPointerException.
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.userPhoto = null;
    target.userName = null;
    target.orderMessage = null;
    target.orderStates = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.orderStatesC = null;
    target.orderNumber = null;
    target.buyTime = null;
    target.payTime = null;
    target.sendGoodsTime = null;
    target.completeTime = null;
    target.consignee = null;
    target.consigneeLocation = null;
    target.payType = null;
    target.sellerSay = null;
    target.gooodsTotalPrice = null;
    target.freight = null;
    target.coupon = null;
    target.couponActivity = null;
    target.orderStatusBtn = null;
    target.selectMeSc = null;
    target.send = null;
    target.action = null;
    target.orderTotalPrice = null;
    target.goodsPhoto = null;
    target.editLinear = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    linearView.setOnClickListener(null);
    linearView = null;
  }
}
