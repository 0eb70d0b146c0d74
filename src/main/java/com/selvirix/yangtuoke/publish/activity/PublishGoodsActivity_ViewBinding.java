/*
 * Binds the publish-goods screen's views into PublishGoodsActivity's fields and sends taps on
 * eight of those views to the activity's single OnClick method. Unbind later reverses this. The
 * constructor looks up every view by resource id under one root view. Views that take clicks are
 * also kept in private fields of this class, so unbind can detach their listeners even when the
 * activity has no field for them. Unbind is meant to run once, after the constructor has finished.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PublishGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Unbind sets it to null, and a null value means the
   * bindings are already cleared.
   */
  private PublishGoodsActivity target;

  /**
   * This and the other private View fields hold only the views that got click listeners. Unbind
   * needs them to remove those listeners, and three of them (m_iv_left, m_ll_goods_class,
   * m_ll_goods_address) exist nowhere else.
   */
  private View mIvAddSpecView;

  private View mSwitchPostView;

  private View mCbReadCheckView;

  private View mTvPublishGoodsAgreementView;

  private View mBtnOkView;

  private View mIvLeftView;

  private View mLlGoodsClassView;

  private View mLlGoodsAddressView;

  @UiThread
  public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
    this.target = target;

    // A working variable that is reused for each view that needs both a field and a listener, or a
    // listener alone.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // description names the failing field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.m_et_goods_name, "field 'mEtGoodsName'", EditText.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.m_et_tag, "field 'mEtTag'", EditText.class);
    target.mEtGoodsDesc = Utils.findRequiredViewAsType(source, R.id.m_et_goods_desc, "field 'mEtGoodsDesc'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.m_et_brand, "field 'mEtBrand'", EditText.class);
    target.mEtMarketPrice = Utils.findRequiredViewAsType(source, R.id.m_et_market_price, "field 'mEtMarketPrice'", EditText.class);
    target.mEtRealPrice = Utils.findRequiredViewAsType(source, R.id.m_et_real_price, "field 'mEtRealPrice'", EditText.class);
    // Looks the view up untyped first, because the same view both fills mIvAddSpec and receives a
    // listener. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.m_iv_add_spec, "field 'mIvAddSpec' and method 'OnClick'");
    target.mIvAddSpec = Utils.castView(view, R.id.m_iv_add_spec, "field 'mIvAddSpec'", ImageView.class);
    mIvAddSpecView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handed back to the main thread. A fast double tap on any of these views
    // therefore calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same OnClick, so the activity must tell the
        // views apart by p0's id.
        target.OnClick(p0);
      }
    });
    target.mRecyclerAddPrice = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_price, "field 'mRecyclerAddPrice'", RecyclerView.class);
    // The Switch gets a click listener, not a checked-change listener. Only user taps reach
    // OnClick, and setChecked calls made in code do not.
    view = Utils.findRequiredView(source, R.id.m_switch_post, "field 'mSwitchPost' and method 'OnClick'");
    target.mSwitchPost = Utils.castView(view, R.id.m_switch_post, "field 'mSwitchPost'", Switch.class);
    mSwitchPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtPostPrice = Utils.findRequiredViewAsType(source, R.id.m_et_post_price, "field 'mEtPostPrice'", EditText.class);
    target.mLlSetPost = Utils.findRequiredViewAsType(source, R.id.m_ll_set_post, "field 'mLlSetPost'", LinearLayout.class);
    target.mRbSevenDays = Utils.findRequiredViewAsType(source, R.id.m_rb_seven_days, "field 'mRbSevenDays'", RadioButton.class);
    target.mRbFifteenDays = Utils.findRequiredViewAsType(source, R.id.m_rb_fifteen_days, "field 'mRbFifteenDays'", RadioButton.class);
    target.mRbNoRefund = Utils.findRequiredViewAsType(source, R.id.m_rb_no_refund, "field 'mRbNoRefund'", RadioButton.class);
    target.mEtDeliverTime = Utils.findRequiredViewAsType(source, R.id.m_et_deliver_time, "field 'mEtDeliverTime'", EditText.class);
    target.mRbWithDay = Utils.findRequiredViewAsType(source, R.id.m_rb_with_day, "field 'mRbWithDay'", RadioButton.class);
    target.mRbWithHours = Utils.findRequiredViewAsType(source, R.id.m_rb_with_hours, "field 'mRbWithHours'", RadioButton.class);
    target.mTvGoodsClassName = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_class_name, "field 'mTvGoodsClassName'", TextView.class);
    target.mCbJoin = Utils.findRequiredViewAsType(source, R.id.m_cb_join, "field 'mCbJoin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.m_cb_read_check, "field 'mCbReadCheck' and method 'OnClick'");
    target.mCbReadCheck = Utils.castView(view, R.id.m_cb_read_check, "field 'mCbReadCheck'", CheckBox.class);
    mCbReadCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_publish_goods_agreement, "field 'mTvPublishGoodsAgreement' and method 'OnClick'");
    target.mTvPublishGoodsAgreement = Utils.castView(view, R.id.m_tv_publish_goods_agreement, "field 'mTvPublishGoodsAgreement'", TextView.class);
    mTvPublishGoodsAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mTvGoodsLocation = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_location, "field 'mTvGoodsLocation'", TextView.class);
    // The RelativeLayout with id layout_publishgoods is stored in the activity field publishGoodsLayout.
    target.publishGoodsLayout = Utils.findRequiredViewAsType(source, R.id.layout_publishgoods, "field 'publishGoodsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "field 'mBtnOk' and method 'OnClick'");
    target.mBtnOk = Utils.castView(view, R.id.m_btn_ok, "field 'mBtnOk'", Button.class);
    mBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // m_iv_left only takes clicks and gets no activity field, so mIvLeftView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_goods_class, "method 'OnClick'");
    mLlGoodsClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_goods_address, "method 'OnClick'");
    mLlGoodsAddressView = view;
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
    PublishGoodsActivity target = this.target;
    // Reads target first, then nulls it. This makes a second unbind throw rather than clear things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set by the constructor, so the activity stops holding views. Any
    // use of these fields after unbind sees null.
    target.mTvTitle = null;
    target.mEtGoodsName = null;
    target.mEtTag = null;
    target.mEtGoodsDesc = null;
    target.mRecyclerAddPhoto = null;
    target.mEtBrand = null;
    target.mEtMarketPrice = null;
    target.mEtRealPrice = null;
    target.mIvAddSpec = null;
    target.mRecyclerAddPrice = null;
    target.mSwitchPost = null;
    target.mEtPostPrice = null;
    target.mLlSetPost = null;
    target.mRbSevenDays = null;
    target.mRbFifteenDays = null;
    target.mRbNoRefund = null;
    target.mEtDeliverTime = null;
    target.mRbWithDay = null;
    target.mRbWithHours = null;
    target.mTvGoodsClassName = null;
    target.mCbJoin = null;
    target.mCbReadCheck = null;
    target.mTvPublishGoodsAgreement = null;
    target.progressBar = null;
    target.mTvGoodsLocation = null;
    target.publishGoodsLayout = null;
    target.mBtnOk = null;

    // Removes each listener before dropping its reference. These fields are non-null here because
    // the constructor either assigned all of them or threw.
    mIvAddSpecView.setOnClickListener(null);
    mIvAddSpecView = null;
    mSwitchPostView.setOnClickListener(null);
    mSwitchPostView = null;
    mCbReadCheckView.setOnClickListener(null);
    mCbReadCheckView = null;
    mTvPublishGoodsAgreementView.setOnClickListener(null);
    mTvPublishGoodsAgreementView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mLlGoodsClassView.setOnClickListener(null);
    mLlGoodsClassView = null;
    mLlGoodsAddressView.setOnClickListener(null);
    mLlGoodsAddressView = null;
  }
}
