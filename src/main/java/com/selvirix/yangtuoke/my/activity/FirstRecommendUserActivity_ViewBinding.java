/*
 * Binds FirstRecommendUserActivity's title, skip text, recycler, progress bar and back icon into
 * its fields, and sends clicks on the skip text and the OK button to OnClickView. Fields are
 * assigned directly, so the activity may use them only after the constructor returns. The OK
 * button has no activity field and is kept in mBtnOkView only so unbind can detach its listener.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class FirstRecommendUserActivity_ViewBinding implements Unbinder {
  private FirstRecommendUserActivity target;

  private View mTvRightView;
  private View mBtnOkView;

  @UiThread
  public FirstRecommendUserActivity_ViewBinding(FirstRecommendUserActivity target) {
    // The decor view is the lookup root, so ids resolve across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstRecommendUserActivity_ViewBinding(final FirstRecommendUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClickView'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, even though no field is set from it.
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'OnClickView'");
    mBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRecommendUserActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.progressBar = null;
    target.mIvLeft = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
