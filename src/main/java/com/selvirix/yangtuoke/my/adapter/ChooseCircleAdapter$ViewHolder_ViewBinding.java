/*
 * Binds the four view fields of a ChooseCircleAdapter.ViewHolder to views found by id under a root
 * view, and clears them on unbind. unbind may run only once after construction, because a second
 * call finds no target and throws.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ChooseCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCircleAdapter.ViewHolder target;

  @UiThread
  public ChooseCircleAdapter$ViewHolder_ViewBinding(ChooseCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception naming
    // the quoted field.
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mCbReadCheck = Utils.findRequiredViewAsType(source, R.id.m_cb_read_check, "field 'mCbReadCheck'", CheckBox.class);
    target.mRlCheck = Utils.findRequiredViewAsType(source, R.id.m_rl_check, "field 'mRlCheck'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCircleAdapter.ViewHolder target = this.target;
    // The stored target is nulled before the fields are cleared, so this check catches a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civPhoto = null;
    target.mTvName = null;
    target.mCbReadCheck = null;
    target.mRlCheck = null;
  }
}
