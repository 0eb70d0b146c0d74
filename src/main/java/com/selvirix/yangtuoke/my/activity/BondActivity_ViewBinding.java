/*
 * Connects BondActivity's fields and clicks to its layout. The constructor looks up each required
 * view by id and casts it into the activity's field. It gives the button, the back icon and the
 * rule row a debouncing listener that forwards to OnClick. Those three clicked views are kept here
 * so unbind can take their listeners off again; unbind clears fields and listeners and may run
 * only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class BondActivity_ViewBinding implements Unbinder {
  private BondActivity target;

  private View mBtnView;
  private View mIvLeftView;
  private View layoutBondruleView;

  @UiThread
  public BondActivity_ViewBinding(BondActivity target) {
    // With no root given, the lookups search the whole window, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondActivity_ViewBinding(final BondActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.m_iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvBondMoney = Utils.findRequiredViewAsType(source, R.id.m_tv_bond_money, "field 'mTvBondMoney'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.m_tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvBond = Utils.findRequiredViewAsType(source, R.id.m_tv_bond, "field 'mTvBond'", TextView.class);
    View view;
    // The button is both a field and a click source, so it is found once and then cast; the
    // description names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.m_btn, "field 'mBtn' and method 'OnClick'");
    target.mBtn = Utils.castView(view, R.id.m_btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back icon has no field in the activity, only a click route.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bondrule, "method 'OnClick'");
    layoutBondruleView = view;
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
    BondActivity target = this.target;
    // Because target is set to null just below, a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBg = null;
    target.mTvBondMoney = null;
    target.mTvMark = null;
    target.mTvBond = null;
    target.mBtn = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    layoutBondruleView.setOnClickListener(null);
    layoutBondruleView = null;
  }
}
