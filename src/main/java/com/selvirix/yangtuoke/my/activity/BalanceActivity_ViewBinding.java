package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for BalanceActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View viewMIvLeft;

  private View viewMTvRight;

  private View viewIncome;

  private View viewPayOut;

  private View viewMTvPresentation;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    viewMTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_out, "field 'payOut' and method 'OnClick'");
    target.payOut = Utils.castView(view, R.id.pay_out, "field 'payOut'", Button.class);
    viewPayOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewMIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "method 'OnClick'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_presentation, "method 'OnClick'");
    viewMTvPresentation = view;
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
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.number = null;
    target.payOut = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewMTvRight.setOnClickListener(null);
    viewMTvRight = null;

    viewIncome.setOnClickListener(null);
    viewIncome = null;

    viewPayOut.setOnClickListener(null);
    viewPayOut = null;

    viewMTvPresentation.setOnClickListener(null);
    viewMTvPresentation = null;
  }
}
