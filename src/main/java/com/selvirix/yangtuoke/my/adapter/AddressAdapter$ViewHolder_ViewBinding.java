/*
 * Binds the nine views of an address list row into AddressAdapter's ViewHolder and clears them
 * again on unbind. The constructor looks up each required id in the row view and casts it to the
 * field's type. It registers no listeners, because AddressAdapter.getView attaches all click
 * handling itself on every bind. unbind nulls every field and refuses to run a second time.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which lets the next call detect a repeat.
   */
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or the view's type differs.
    // This makes mismatches between the layout and the holder show up when the holder is built.
    target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.m_tv_consignee, "field 'mTvConsignee'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.m_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.m_tv_receiving_address, "field 'mTvReceivingAddress'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.m_rl_address, "field 'mRlAddress'", LinearLayout.class);
    target.mTvCheckDefaultAddress = Utils.findRequiredViewAsType(source, R.id.m_tv_check_default_address, "field 'mTvCheckDefaultAddress'", TextView.class);
    target.mLlCheckDefaultAddress = Utils.findRequiredViewAsType(source, R.id.m_ll_check_default_address, "field 'mLlCheckDefaultAddress'", LinearLayout.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.m_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.m_ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mTvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.m_tv_default_address, "field 'mTvDefaultAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConsignee = null;
    target.mTvPhone = null;
    target.mTvReceivingAddress = null;
    target.mRlAddress = null;
    target.mTvCheckDefaultAddress = null;
    target.mLlCheckDefaultAddress = null;
    target.mLlDelete = null;
    target.mLlEdit = null;
    target.mTvDefaultAddress = null;
  }
}
