/*
 * Connects ReportActivity to its layout. The constructor looks up the title text, five radio
 * buttons, the content editor, the photo RecyclerView and the progress bar, and writes each into
 * the activity's matching field. It then routes clicks on the left image and the OK button to the
 * activity's single OnClick method. The two clickable views are kept in fields so that unbind can
 * detach their listeners. unbind may run only once, and it leaves the activity's bound fields
 * null.
 */
package com.selvirix.yangtuoke.publish.activity;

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

  private View view2131689663;

  private View view2131689689;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type; the
    // quoted string only names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRbAd = Utils.findRequiredViewAsType(source, R.id.m_rb_ad, "field 'mRbAd'", RadioButton.class);
    target.mRbUnfriendly = Utils.findRequiredViewAsType(source, R.id.m_rb_unfriendly, "field 'mRbUnfriendly'", RadioButton.class);
    target.mRbGarbage = Utils.findRequiredViewAsType(source, R.id.m_rb_garbage, "field 'mRbGarbage'", RadioButton.class);
    target.mRbIllegal = Utils.findRequiredViewAsType(source, R.id.m_rb_illegal, "field 'mRbIllegal'", RadioButton.class);
    target.mRbOther = Utils.findRequiredViewAsType(source, R.id.m_rb_other, "field 'mRbOther'", RadioButton.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.m_et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has moved on
    // from the last accepted one, so a rapid double tap reaches OnClick once. Both views share
    // OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_ok, "method 'OnClick'");
    view2131689689 = view;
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
    // A second unbind fails here instead of nulling fields that are already cleared.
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

    // The listeners are removed because each anonymous listener holds the activity through its
    // captured target.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
  }
}
