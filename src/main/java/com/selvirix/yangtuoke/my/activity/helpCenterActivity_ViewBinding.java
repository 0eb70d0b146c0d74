package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for helpCenterActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class helpCenterActivity_ViewBinding implements Unbinder {
  private helpCenterActivity target;

  private View mIvLeftView;

  private View commonHelpView;

  private View sellerHelpView;

  @UiThread
  public helpCenterActivity_ViewBinding(helpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public helpCenterActivity_ViewBinding(final helpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_help, "method 'OnClick'");
    commonHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_help, "method 'OnClick'");
    sellerHelpView = view;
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
    helpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    commonHelpView.setOnClickListener(null);
    commonHelpView = null;
    sellerHelpView.setOnClickListener(null);
    sellerHelpView = null;
  }
}
