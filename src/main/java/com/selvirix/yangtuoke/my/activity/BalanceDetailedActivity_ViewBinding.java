package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for BalanceDetailedActivity: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class BalanceDetailedActivity_ViewBinding implements Unbinder {
  private BalanceDetailedActivity target;

  private View viewMIvLeft;

  @UiThread
  public BalanceDetailedActivity_ViewBinding(BalanceDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailedActivity_ViewBinding(final BalanceDetailedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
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
    BalanceDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.listView = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;
  }
}
