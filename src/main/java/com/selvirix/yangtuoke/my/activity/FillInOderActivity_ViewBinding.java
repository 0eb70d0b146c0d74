/*
 * Wires the views of FillInOderActivity's layout into its fields and sends clicks on the back
 * icon, the address row and the commit button to its OnClick method. Each id is looked up under a
 * root view, cast to the declared widget type and stored straight into the activity's fields, so
 * the activity can use them only after the constructor returns. The three clickable views are also
 * kept here so that unbind can detach their listeners. unbind is the only teardown, may be called
 * once, and nulls every field the constructor set.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class FillInOderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FillInOderActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View mIvLeftView;
  private View mLlSelectAddressView;
  private View mTvCommitOrderView;

  @UiThread
  public FillInOderActivity_ViewBinding(FillInOderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInOderActivity_ViewBinding(final FillInOderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts this description, naming the field and
    // method, in the message. The view is cast in a separate step because it also needs a
    // listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has run, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.m_rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_Select_address, "field 'mLlSelectAddress' and method 'OnClick'");
    target.mLlSelectAddress = Utils.castView(view, R.id.m_ll_Select_address, "field 'mLlSelectAddress'", LinearLayout.class);
    mLlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shopPhoto = Utils.findRequiredViewAsType(source, R.id.shop_photo, "field 'shopPhoto'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.mTvPreferences = Utils.findRequiredViewAsType(source, R.id.m_tv_preferences, "field 'mTvPreferences'", TextView.class);
    // mTvCoupons and mTvPeas are cast to ImageView despite their names, so the layout must hold
    // ImageViews at these ids or the cast throws.
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.m_tv_coupons, "field 'mTvCoupons'", ImageView.class);
    target.mTvPeas = Utils.findRequiredViewAsType(source, R.id.m_tv_peas, "field 'mTvPeas'", ImageView.class);
    target.mEtBuyerMessage = Utils.findRequiredViewAsType(source, R.id.m_et_buyer_message, "field 'mEtBuyerMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_commit_order, "field 'mTvCommitOrder' and method 'OnClick'");
    target.mTvCommitOrder = Utils.castView(view, R.id.m_tv_commit_order, "field 'mTvCommitOrder'", TextView.class);
    mTvCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvSelectAddress = Utils.findRequiredViewAsType(source, R.id.m_tv_Select_address, "field 'mTvSelectAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInOderActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mRlTop = null;
    target.userName = null;
    target.userPhone = null;
    target.mLlSelectAddress = null;
    target.shopPhoto = null;
    target.shopName = null;
    target.orderNumber = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.mTvPreferences = null;
    target.mTvCoupons = null;
    target.mTvPeas = null;
    target.mEtBuyerMessage = null;
    target.mTvCommitOrder = null;
    target.mTvSelectAddress = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it after unbind.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mLlSelectAddressView.setOnClickListener(null);
    mLlSelectAddressView = null;
    mTvCommitOrderView.setOnClickListener(null);
    mTvCommitOrderView = null;
  }
}
