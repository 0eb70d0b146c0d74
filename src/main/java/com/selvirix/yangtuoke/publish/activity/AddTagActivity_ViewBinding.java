/*
 * Binds AddTagActivity's views and back-button click to the layout, and undoes that binding on
 * unbind.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131689663;

  @UiThread
  public AddTagActivity_ViewBinding(AddTagActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.m_tv_right, "field 'mTvRight'", TextView.class);
    target.mEtCircle = Utils.findRequiredViewAsType(source, R.id.m_et_circle, "field 'mEtCircle'", EditText.class);
    target.mLlHotCircle = Utils.findRequiredViewAsType(source, R.id.m_ll_hot_circle, "field 'mLlHotCircle'", LinearLayout.class);
    target.mRecyclerAddPhoto = Utils.findRequiredViewAsType(source, R.id.m_recycler_add_photo, "field 'mRecyclerAddPhoto'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // finishes the activity only once.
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
    AddTagActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtCircle = null;
    target.mLlHotCircle = null;
    target.mRecyclerAddPhoto = null;

    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
