package com.selvirix.yangtuoke.common.picture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PictureImageActivity_ViewBinding implements Unbinder {
  private PictureImageActivity target;

  private View mPreviewView;

  private View mIvLeftView;

  private View mLlOkView;

  @UiThread
  public PictureImageActivity_ViewBinding(PictureImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureImageActivity_ViewBinding(final PictureImageActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mCenter'", TextView.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'mPreview' and method 'onClickView'");
    target.mPreview = Utils.castView(view, R.id.btn_preview, "field 'mPreview'", Button.class);
    mPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTVOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTVOk'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'onClickView'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClickView'");
    mLlOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mCheckNum = null;
    target.mPreview = null;
    target.mTVOk = null;
    target.mRecyclerView = null;

    mPreviewView.setOnClickListener(null);
    mPreviewView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mLlOkView.setOnClickListener(null);
    mLlOkView = null;
  }
}
