package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for MyBalanceDetailedApapter.ViewHolder: looks up its bound views by id;
 * unbind clears them again.
 */
public class MyBalanceDetailedApapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBalanceDetailedApapter.ViewHolder target;

  @UiThread
  public MyBalanceDetailedApapter$ViewHolder_ViewBinding(MyBalanceDetailedApapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.m_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.m_tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceDetailedApapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvMoney = null;
  }
}
