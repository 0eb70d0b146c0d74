/*
 * Connects the notify activity's title, list and input menu fields to their views by id, and sends
 * back-button clicks to the activity's OnClick. The button view is kept so unbind can remove its
 * listener. unbind then clears every field and may run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;

public class YangTuoNotifyActivity_ViewBinding implements Unbinder {
  private YangTuoNotifyActivity target;

  private View view2131689663;

  @UiThread
  public YangTuoNotifyActivity_ViewBinding(YangTuoNotifyActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangTuoNotifyActivity_ViewBinding(final YangTuoNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    view2131689663 = view;
    // Forwards clicks to target.OnClick; the debouncing listener drops repeated clicks that arrive
    // in quick succession.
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
    YangTuoNotifyActivity target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.inputMenu = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbinding.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
