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
 * ButterKnife binding for AboutOurActivity: looks up its bound views by id and sends the listed
 * clicks to OnClick; unbind clears them again.
 */
public class AboutOurActivity_ViewBinding implements Unbinder {
  private AboutOurActivity target;

  private View mIvLeftView;

  @UiThread
  public AboutOurActivity_ViewBinding(AboutOurActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOurActivity_ViewBinding(final AboutOurActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.m_tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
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
    AboutOurActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVersion = null;

    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
