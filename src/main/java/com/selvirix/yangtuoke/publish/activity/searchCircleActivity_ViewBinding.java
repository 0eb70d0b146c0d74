/*
 * Binds searchCircleActivity's search field, history views and radio group to the layout. It
 * forwards clicks on the clear-history view and the left search image to the activity's OnClick.
 * The clear view serves as both a field and a click source, so it is looked up once and then cast.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;

public class searchCircleActivity_ViewBinding implements Unbinder {
  private searchCircleActivity target;

  private View view2131690071;

  private View view2131690074;

  @UiThread
  public searchCircleActivity_ViewBinding(searchCircleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchCircleActivity_ViewBinding(final searchCircleActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", TextView.class);
    target.historyStatus = Utils.findRequiredViewAsType(source, R.id.history_status, "field 'historyStatus'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView and fails with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.history_clean, "field 'historyClean' and method 'OnClick'");
    target.historyClean = Utils.castView(view, R.id.history_clean, "field 'historyClean'", TextView.class);
    view2131690071 = view;
    // The debouncing listener drops a second tap that arrives too quickly, so one confirmation
    // dialog opens per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.historySearchMyRadiogroup = Utils.findRequiredViewAsType(source, R.id.history_search_my_radiogroup, "field 'historySearchMyRadiogroup'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left_search, "method 'OnClick'");
    view2131690074 = view;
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
    searchCircleActivity target = this.target;
    // A repeated call throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.historySearch = null;
    target.historyStatus = null;
    target.historyClean = null;
    target.historySearchMyRadiogroup = null;

    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690074.setOnClickListener(null);
    view2131690074 = null;
  }
}
