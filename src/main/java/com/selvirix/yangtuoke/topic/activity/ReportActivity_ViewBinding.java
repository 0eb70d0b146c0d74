/*
 * Connects the report screen's title, five reason radio buttons, text field, photo grid and
 * progress bar to ReportActivity's fields. It also sends clicks on the back and confirm views to
 * the activity's OnClick through debounced listeners. unbind nulls those fields, detaches both
 * listeners, and may be called only once.
 */
package com.selvirix.yangtuoke.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * These two views have no field on the activity, so they are kept here so that unbind can remove
   * their listeners.
   */
  private View mIvLeftView;
  private View mBtnOkView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Binding starts from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not the
    // stated type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRbAd = Utils.findRequiredViewAsType(source, R.id.m_rb_ad, "field 'mRbAd'", RadioButton.class);
    target.mRbUnfriendly = Utils.findRequiredViewAsType(source, R.id.m_rb_unfriendly, "field 'mRbUnfriendly'", RadioButton.class);
    target.mRbGarbage = Utils.findRequiredViewAsType(source, R.id.m_rb_garbage, "field 'mRbGarbage'", RadioButton.class);
    target.mRbIllegal = Utils.findRequiredViewAsType(source, R.id.m_rb_illegal, "field 'mRbIllegal'", RadioButton.class);
    target.mRbOther = Utils.findRequiredViewAsType(source, R.id.m_rb_other, "field 'mRbOther'", RadioButton.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.m_et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The back and confirm views share one OnClick, which tells them apart by view id. Debouncing
    // stops a quick double tap on confirm from starting two uploads.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'OnClick'");
    mBtnOkView = view;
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
    ReportActivity target = this.target;
    // A second unbind throws here instead of proceeding with nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRbAd = null;
    target.mRbUnfriendly = null;
    target.mRbGarbage = null;
    target.mRbIllegal = null;
    target.mRbOther = null;
    target.mEtContent = null;
    target.mRecyclerAddPhoto = null;
    target.progressBar = null;

    // Listeners are detached before the view references are dropped, so later taps no longer reach
    // the activity.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mBtnOkView.setOnClickListener(null);
    mBtnOkView = null;
  }
}
