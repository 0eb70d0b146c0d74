/*
 * Binds the image-and-text publish screen's views into PublishImageTextActivity's fields and
 * routes taps on three views to its OnClick method. Unbind reverses this. Views are looked up by
 * id under one root, and a missing id or wrong type throws with the quoted field description.
 * Clickable views are kept in this class's own fields so unbind can remove their listeners. A
 * second unbind throws.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class PublishImageTextActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind. That null is the guard against a repeated unbind.
   */
  private PublishImageTextActivity target;

  /**
   * This field and the next two keep the views that have click listeners. mIvLeftView is the only
   * reference to the back view, because the activity has no field for it.
   */
  private View mLlAddTagView;

  private View mTvAssociatedGoodsView;

  private View mIvLeftView;

  @UiThread
  public PublishImageTextActivity_ViewBinding(PublishImageTextActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishImageTextActivity_ViewBinding(final PublishImageTextActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // viewLine is bound with findRequiredView and no cast, so any View type is accepted for
    // view_line.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.m_et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleSize = Utils.findRequiredViewAsType(source, R.id.m_tv_title_size, "field 'mTvTitleSize'", TextView.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.m_et_tag, "field 'mEtTag'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.m_et_desc, "field 'mEtDesc'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_add_tag, "field 'mLlAddTag' and method 'OnClick'");
    target.mLlAddTag = Utils.castView(view, R.id.m_ll_add_tag, "field 'mLlAddTag'", LinearLayout.class);
    mLlAddTagView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // posted back to the main thread, then calls the shared OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.m_tv_tag, "field 'mTvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_associated_goods, "field 'mTvAssociatedGoods' and method 'OnClick'");
    target.mTvAssociatedGoods = Utils.castView(view, R.id.m_tv_associated_goods, "field 'mTvAssociatedGoods'", TextView.class);
    mTvAssociatedGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // m_btn_ok is bound only as the field btn_ok and gets no listener here, so a tap on it does
    // not reach OnClick through this binding.
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.m_btn_ok, "field 'btn_ok'", Button.class);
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
    PublishImageTextActivity target = this.target;
    // Clearing target right after the check means a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.viewLine = null;
    target.mEtTitle = null;
    target.mTvTitleSize = null;
    target.mEtTag = null;
    target.mEtDesc = null;
    target.mRecyclerAddPhoto = null;
    target.mLlAddTag = null;
    target.mTvTag = null;
    target.mTvAssociatedGoods = null;
    target.mRecyclerView = null;
    target.progressBar = null;
    target.btn_ok = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    mLlAddTagView.setOnClickListener(null);
    mLlAddTagView = null;
    mTvAssociatedGoodsView.setOnClickListener(null);
    mTvAssociatedGoodsView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
