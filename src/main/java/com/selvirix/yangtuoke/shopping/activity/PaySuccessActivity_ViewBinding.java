/*
 * Binds PaySuccessActivity's fields in the Butter Knife style. The constructor finds each required
 * view by id under a root view, casts it to the field's type and assigns it to the target. It
 * gives the two buttons and the back arrow debounced click listeners that all call target.OnClick,
 * and loads three payment-name strings into the target. The three clickable views are kept so
 * unbind can remove their listeners. unbind then nulls the view fields and may be called only
 * once.
 */
package com.selvirix.yangtuoke.shopping.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * This field and the next two hold the views that got click listeners, so that unbind can detach
   * them.
   */
  private View view2131689955;

  private View view2131689956;

  private View view2131689663;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.m_tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.m_tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    // Found and cast in two steps because the same view also gets the click listener below.
    view = Utils.findRequiredView(source, R.id.m_btn_look_order, "field 'mBtnLookOrder' and method 'OnClick'");
    target.mBtnLookOrder = Utils.castView(view, R.id.m_btn_look_order, "field 'mBtnLookOrder'", Button.class);
    view2131689955 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_back_home, "field 'mBtnBackHome' and method 'OnClick'");
    target.mBtnBackHome = Utils.castView(view, R.id.m_btn_back_home, "field 'mBtnBackHome'", Button.class);
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvPay = Utils.findRequiredViewAsType(source, R.id.m_iv_pay, "field 'mIvPay'", ImageView.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.m_relative, "field 'mRelative'", RelativeLayout.class);
    // The back arrow has only a method binding and no field, so it is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The strings are resolved through the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.wallet = res.getString(R.string.pay_wallet);
    target.aliPay = res.getString(R.string.pay_alipay);
    target.weChat = res.getString(R.string.pay_wechat);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvPayStatus = null;
    target.mTvPayType = null;
    target.orderNumber = null;
    target.mBtnLookOrder = null;
    target.mBtnBackHome = null;
    target.mIvPay = null;
    target.mRelative = null;

    // Detaching the listeners drops the anonymous classes that still refer to the activity.
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
