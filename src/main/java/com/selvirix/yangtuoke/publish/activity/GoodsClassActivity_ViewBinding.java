/*
 * Connects GoodsClassActivity's two annotated fields and its OnClick handler to views found under
 * a root view, by default the window's decor view. The left icon calls OnClick through a
 * DebouncingOnClickListener. unbind nulls the fields, removes that listener, and throws if the
 * bindings were already cleared.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class GoodsClassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a second unbind call is detected and rejected.
   */
  private GoodsClassActivity target;

  private View leftView;

  @UiThread
  public GoodsClassActivity_ViewBinding(GoodsClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsClassActivity_ViewBinding(final GoodsClassActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The left icon is bound only as a click source. It is kept in leftView so its listener can be
    // removed later.
    View view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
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
    GoodsClassActivity target = this.target;
    // Fails fast when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
