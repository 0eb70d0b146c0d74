/*
 * Connects a UseingCouponsAdapter.MyViewHolder to its row. The constructor finds seven required
 * views by id and assigns them to the holder's fields; no click listeners are added. unbind sets
 * each field to null once and clears the stored target.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class UseingCouponsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UseingCouponsAdapter.MyViewHolder target;

  @UiThread
  public UseingCouponsAdapter$MyViewHolder_ViewBinding(UseingCouponsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the message
    // names the field.
    target.rmbMark = Utils.findRequiredViewAsType(source, R.id.rmb_mark, "field 'rmbMark'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.m_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvWere = Utils.findRequiredViewAsType(source, R.id.m_tv_were, "field 'mTvWere'", TextView.class);
    target.mTvUseDate = Utils.findRequiredViewAsType(source, R.id.m_tv_use_date, "field 'mTvUseDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.m_tv_status, "field 'mTvStatus'", TextView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.m_rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.conons = Utils.findRequiredViewAsType(source, R.id.conons, "field 'conons'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseingCouponsAdapter.MyViewHolder target = this.target;
    // A repeated unbind sees target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rmbMark = null;
    target.mTvMoney = null;
    target.mTvWere = null;
    target.mTvUseDate = null;
    target.mTvStatus = null;
    target.mRlBg = null;
    target.conons = null;
  }
}
