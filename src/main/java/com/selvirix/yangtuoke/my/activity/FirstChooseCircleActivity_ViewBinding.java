/*
 * Binds FirstChooseCircleActivity's recycler, title bar widgets and progress bar into its fields,
 * and sends clicks on the skip text and the OK button to OnClickView, which tells them apart by
 * view id. The OK button is bound only for its click, so the activity has no field for it and only
 * mBtnOkView keeps it here for unbind. unbind may run once and clears both the activity fields and
 * the two listeners.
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

public class FirstChooseCircleActivity_ViewBinding implements Unbinder {
  private FirstChooseCircleActivity target;

  private View mTvRightView;
  private View mBtnOkView;

  @UiThread
  public FirstChooseCircleActivity_ViewBinding(FirstChooseCircleActivity target) {
    // Searches from the decor view, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstChooseCircleActivity_ViewBinding(final FirstChooseCircleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The skip text is both stored on the activity and given a listener, which is why the find and
    // the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClickView'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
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
    FirstChooseCircleActivity target = this.target;
    // Rejects a second unbind; target is nulled next so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.progressBar = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
