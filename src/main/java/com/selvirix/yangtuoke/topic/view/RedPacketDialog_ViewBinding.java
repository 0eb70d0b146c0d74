/*
 * Links RedPacketDialog's annotated fields and click handler to views in the dialog's window. Each
 * view is found by id, checked and cast to its type, and assigned to the dialog. Both clickable
 * views send their clicks to the dialog's OnClick through debouncing listeners. unbind undoes all
 * of this and may run only once.
 */
package com.selvirix.yangtuoke.topic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View view2131690297;

  private View view2131690269;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Uses the dialog's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.m_et_money, "field 'mEtMoney'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.m_et_num, "field 'mEtNum'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.m_switch, "field 'mSwitch'", SwitchCompat.class);
    // The view is kept in view2131690297 so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.m_tv_to_reword, "field 'mTvToReword' and method 'OnClick'");
    target.mTvToReword = Utils.castView(view, R.id.m_tv_to_reword, "field 'mTvToReword'", TextView.class);
    view2131690297 = view;
    // The debouncing listener merges rapid repeated taps into one call, which keeps a double tap
    // from sending the reward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_delete, "field 'mIvDelete' and method 'OnClick'");
    target.mIvDelete = Utils.castView(view, R.id.m_iv_delete, "field 'mIvDelete'", ImageView.class);
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRedPacketNum = Utils.findRequiredViewAsType(source, R.id.m_red_packet_num, "field 'mRedPacketNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in RedPacketDialog throws a NullPointerException.
    target.mEtMoney = null;
    target.mEtNum = null;
    target.mSwitch = null;
    target.mTvToReword = null;
    target.mIvDelete = null;
    target.mRedPacketNum = null;

    view2131690297.setOnClickListener(null);
    view2131690297 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
  }
}
