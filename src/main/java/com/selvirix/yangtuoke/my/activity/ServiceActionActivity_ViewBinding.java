package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for ServiceActionActivity: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class ServiceActionActivity_ViewBinding implements Unbinder {
  private ServiceActionActivity target;

  private View selectedExpressCompanyView;

  private View mIvLeftView;

  @UiThread
  public ServiceActionActivity_ViewBinding(ServiceActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActionActivity_ViewBinding(final ServiceActionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.enter_order_sn_linear = Utils.findRequiredViewAsType(source, R.id.enter_order_sn_linear, "field 'enter_order_sn_linear'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_express_company, "field 'selectedExpressCompany' and method 'OnClick'");
    target.selectedExpressCompany = Utils.castView(view, R.id.selected_express_company, "field 'selectedExpressCompany'", TextView.class);
    selectedExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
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
    ServiceActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.userPhoto = null;
    target.userName = null;
    target.orderNumber = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsPrice = null;
    target.btnAction = null;
    target.enter_order_sn_linear = null;
    target.linear = null;
    target.editText = null;
    target.expressCompany = null;
    target.selectedExpressCompany = null;

    selectedExpressCompanyView.setOnClickListener(null);
    selectedExpressCompanyView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
