/*
 * Connects each view field of ReturnRequestActivity to the view with the matching id under a root
 * view, and sends clicks on four views to the activity's OnClick. Lookups go through ButterKnife's
 * required-view helpers, so a missing id or a view of the wrong class fails at construction with
 * an exception naming the field. The four clickable views are kept in fields so unbind can later
 * detach their listeners. unbind also nulls every bound field and may run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ReturnRequestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ReturnRequestActivity target;

  private View mIvLeftView;

  private View mRlReasonView;

  private View btnActionView;

  private View selectePhotoView;

  /**
   * Uses the window's decor view as root, so ids are looked up across the activity's whole layout.
   */
  @UiThread
  public ReturnRequestActivity_ViewBinding(ReturnRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRequestActivity_ViewBinding(final ReturnRequestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to OnClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.m_iv_right, "field 'mIvRight'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.m_tv_reason, "field 'mTvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_rl_reason, "field 'mRlReason' and method 'OnClick'");
    target.mRlReason = Utils.castView(view, R.id.m_rl_reason, "field 'mRlReason'", RelativeLayout.class);
    mRlReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.m_edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'OnClick'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recyclerview, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    target.mRbRefund = Utils.findRequiredViewAsType(source, R.id.m_rb_refund, "field 'mRbRefund'", RadioButton.class);
    target.mRbRefundGoods = Utils.findRequiredViewAsType(source, R.id.m_rb_refund_goods, "field 'mRbRefundGoods'", RadioButton.class);
    target.mRbBarter = Utils.findRequiredViewAsType(source, R.id.m_rb_barter, "field 'mRbBarter'", RadioButton.class);
    target.typeRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'typeRadioGroup'", RadioGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This view is looked up only to attach the click listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.selete_photo, "method 'OnClick'");
    selectePhotoView = view;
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
    ReturnRequestActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.userPhoto = null;
    target.userName = null;
    target.goodsPhoto = null;
    target.goodsDetail = null;
    target.specifications = null;
    target.goodsNum = null;
    target.linear = null;
    target.mTvReason = null;
    target.mRlReason = null;
    target.mEditText = null;
    target.btnAction = null;
    target.mRecyclerAddPhoto = null;
    target.mRbRefund = null;
    target.mRbRefundGoods = null;
    target.mRbBarter = null;
    target.typeRadioGroup = null;
    target.progressBar = null;

    // The listeners are removed so these views no longer point back to the activity through the
    // anonymous classes.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mRlReasonView.setOnClickListener(null);
    mRlReasonView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    selectePhotoView.setOnClickListener(null);
    selectePhotoView = null;
  }
}
