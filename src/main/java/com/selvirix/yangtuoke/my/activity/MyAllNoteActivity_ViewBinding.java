/*
 * Attaches MyAllNoteActivity to its views. The two radio buttons are stored in fields and also
 * given click listeners, the pager and the title are only stored, and the back icon only gets a
 * listener. All three listeners forward to OnClick, which tells them apart by id. unbind clears
 * the fields and the listeners in one pass and may be called only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.NoScrollViewPager;

public class MyAllNoteActivity_ViewBinding implements Unbinder {
  private MyAllNoteActivity target;

  private View view2131689895;

  private View view2131689896;

  private View view2131689663;

  @UiThread
  public MyAllNoteActivity_ViewBinding(MyAllNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllNoteActivity_ViewBinding(final MyAllNoteActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the found view is a
    // RadioButton and throws, naming the field, if it is not, and the same view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.m_rb_image_text, "field 'mRbImageText' and method 'OnClick'");
    target.mRbImageText = Utils.castView(view, R.id.m_rb_image_text, "field 'mRbImageText'", RadioButton.class);
    view2131689895 = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rb_video, "field 'mRbVideo' and method 'OnClick'");
    target.mRbVideo = Utils.castView(view, R.id.m_rb_video, "field 'mRbVideo'", RadioButton.class);
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The pager must be a NoScrollViewPager, the type whose setNoScroll the activity calls.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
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
    MyAllNoteActivity target = this.target;
    // Throws if unbind has already run, because target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, the activity's view fields are null.
    target.mRbImageText = null;
    target.mRbVideo = null;
    target.viewPager = null;
    target.mTvTitle = null;

    // Each stored view loses its listener, which removes the last reference from these views back
    // to the activity.
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
