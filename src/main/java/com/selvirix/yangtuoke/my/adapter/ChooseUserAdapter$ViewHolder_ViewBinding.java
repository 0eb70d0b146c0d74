/*
 * Binds the five view fields of a ChooseUserAdapter.ViewHolder to views found by id under a root
 * view, and clears them on unbind. A second unbind throws, because the first one has already
 * dropped the target.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ChooseUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseUserAdapter.ViewHolder target;

  @UiThread
  public ChooseUserAdapter$ViewHolder_ViewBinding(ChooseUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar field is bound to the id iv_avatar. Each lookup is required, so a missing id or a
    // wrong view type raises an exception naming the quoted field.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'civAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.m_tv_info, "field 'mTvInfo'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.m_cb_check, "field 'mCbCheck'", CheckBox.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.m_ll_check, "field 'mLlCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUserAdapter.ViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.mTvUsername = null;
    target.mTvInfo = null;
    target.mCbCheck = null;
    target.mLlCheck = null;
  }
}
