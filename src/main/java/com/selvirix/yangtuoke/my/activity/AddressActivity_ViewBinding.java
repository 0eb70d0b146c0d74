package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for AddressActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewMIvLeft;

  private View viewMTvAddAddress;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.m_rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_add_address, "field 'mTvAddAddress' and method 'OnClick'");
    target.mTvAddAddress = Utils.castView(view, R.id.m_tv_add_address, "field 'mTvAddAddress'", TextView.class);
    viewMTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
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
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTop = null;
    target.mListView = null;
    target.mTvAddAddress = null;
    target.rlBottom = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewMTvAddAddress.setOnClickListener(null);
    viewMTvAddAddress = null;
  }
}
