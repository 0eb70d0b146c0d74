package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for YangDouActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class YangDouActivity_ViewBinding implements Unbinder {
  private YangDouActivity target;

  private View viewMIvLeft;

  private View viewMTvRight;

  private View viewIncome;

  private View viewPayOut;

  private View viewYangdouRule;

  @UiThread
  public YangDouActivity_ViewBinding(YangDouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangDouActivity_ViewBinding(final YangDouActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.yangdou_rule, "field 'yangdouRule' and method 'OnClick'");
    target.yangdouRule = Utils.castView(view, R.id.yangdou_rule, "field 'yangdouRule'", TextView.class);
    viewYangdouRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "field 'income' and method 'OnClick'");
    target.income = Utils.castView(view, R.id.income, "field 'income'", Button.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_out, "field 'payOut' and method 'OnClick'");
    target.payOut = Utils.castView(view, R.id.pay_out, "field 'payOut'", Button.class);
    viewPayOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewMIvLeft = view;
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
    YangDouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.yangdouRule = null;
    target.income = null;
    target.payOut = null;
    target.listView = null;
    target.number = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewMTvRight.setOnClickListener(null);
    viewMTvRight = null;

    viewIncome.setOnClickListener(null);
    viewIncome = null;

    viewPayOut.setOnClickListener(null);
    viewPayOut = null;

    viewYangdouRule.setOnClickListener(null);
    viewYangdouRule = null;
  }
}
