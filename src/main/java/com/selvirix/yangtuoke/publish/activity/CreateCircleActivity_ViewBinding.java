/*
 * Connects CreateCircleActivity's annotated fields and OnClick handler to views found under a root
 * view. The one-argument constructor uses the window's decor view as that root. Both the right
 * title text and the left icon call OnClick through a DebouncingOnClickListener. unbind clears the
 * fields and detaches both listeners, and it throws if called a second time.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class CreateCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private CreateCircleActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View rightView;
  private View leftView;

  @UiThread
  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup throws, naming the field and method in the given text, when the id is not
    // under source.
    View view = Utils.findRequiredView(source, R.id.m_tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtCircle = Utils.findRequiredViewAsType(source, R.id.m_et_circle, "field 'mEtCircle'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.m_et_desc, "field 'mEtDesc'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    target.mLlHotCircle = Utils.findRequiredViewAsType(source, R.id.m_ll_hot_circle, "field 'mLlHotCircle'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The left icon has no field in the activity. It is bound only as a click source for OnClick.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    leftView = view;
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
    CreateCircleActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtCircle = null;
    target.mEtDesc = null;
    target.mRecyclerAddPhoto = null;
    target.mLlHotCircle = null;
    target.progressBar = null;

    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
