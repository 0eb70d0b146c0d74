/*
 * Finds the recycler, GIF, refresh layout and empty-state views of the tag-list fragment in its
 * inflated view, stores them in its fields, and nulls them on unbind. After unbind the fragment's
 * refreshLayout is null, which its handler checks before touching any views. A second unbind
 * throws.
 */
package com.selvirix.yangtuoke.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class ClassifyMarkFragment_ViewBinding implements Unbinder {
  private ClassifyMarkFragment target;

  @UiThread
  public ClassifyMarkFragment_ViewBinding(ClassifyMarkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.gifImgView = Utils.findRequiredViewAsType(source, R.id.gif_ImgView, "field 'gifImgView'", GifImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noProduct = Utils.findRequiredViewAsType(source, R.id.no_product, "field 'noProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyMarkFragment target = this.target;
    // The target is checked and cleared first, so a repeat call fails here instead of writing into
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.gifImgView = null;
    target.refreshLayout = null;
    target.noProduct = null;
  }
}
