package com.selvirix.yangtuoke.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsOrderPayActivity_ViewBinding implements Unbinder {
  private GoodsOrderPayActivity target;

  private View mCbReadCheckView;

  private View mIvLeftView;

  private View mRlCheckWalletView;

  private View mRlCheckAliView;

  private View mRlCheckWeView;

  private View mTvPayView;

  @UiThread
  public GoodsOrderPayActivity_ViewBinding(GoodsOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderPayActivity_ViewBinding(final GoodsOrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mTvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.m_tv_goods_total, "field 'mTvGoodsTotal'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvCheckWallet = Utils.findRequiredViewAsType(source, R.id.m_tv_check_wallet, "field 'mTvCheckWallet'", TextView.class);
    target.switchUseBalance = Utils.findRequiredViewAsType(source, R.id.switch_use_balance, "field 'switchUseBalance'", Switch.class);
    target.mTvCheckWe = Utils.findRequiredViewAsType(source, R.id.m_tv_check_we, "field 'mTvCheckWe'", TextView.class);
    target.mTvCheckAli = Utils.findRequiredViewAsType(source, R.id.m_tv_check_ali, "field 'mTvCheckAli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_cb_read_check, "field 'mCbReadCheck' and method 'OnClick'");
    target.mCbReadCheck = Utils.castView(view, R.id.m_cb_read_check, "field 'mCbReadCheck'", CheckBox.class);
    mCbReadCheckView = view;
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
    view = Utils.findRequiredView(source, R.id.m_rl_check_wallet, "method 'OnClick'");
    mRlCheckWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_check_ali, "method 'OnClick'");
    mRlCheckAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_check_we, "method 'OnClick'");
    mRlCheckWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_pay, "method 'OnClick'");
    mTvPayView = view;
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
    GoodsOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.orderSn = null;
    target.mRecylerView = null;
    target.mTvGoodsTotal = null;
    target.mTvTotalPrice = null;
    target.mTvCheckWallet = null;
    target.switchUseBalance = null;
    target.mTvCheckWe = null;
    target.mTvCheckAli = null;
    target.mCbReadCheck = null;

    mCbReadCheckView.setOnClickListener(null);
    mCbReadCheckView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mRlCheckWalletView.setOnClickListener(null);
    mRlCheckWalletView = null;
    mRlCheckAliView.setOnClickListener(null);
    mRlCheckAliView = null;
    mRlCheckWeView.setOnClickListener(null);
    mRlCheckWeView = null;
    mTvPayView.setOnClickListener(null);
    mTvPayView = null;
  }
}
