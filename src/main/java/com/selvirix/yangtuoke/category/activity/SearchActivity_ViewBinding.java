package com.selvirix.yangtuoke.category.activity;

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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View historyCleanView;
  private View mIvLeftSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", TextView.class);
    target.historyStatus = Utils.findRequiredViewAsType(source, R.id.history_status, "field 'historyStatus'", TextView.class);
    // The clean button is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.history_clean, "field 'historyClean' and method 'OnClick'");
    target.historyClean = Utils.castView(view, R.id.history_clean, "field 'historyClean'", TextView.class);
    historyCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.hotSearchMyRadiogroup = Utils.findRequiredViewAsType(source, R.id.hot_search_my_radiogroup, "field 'hotSearchMyRadiogroup'", MyRadioGroup.class);
    target.historySearchMyRadiogroup = Utils.findRequiredViewAsType(source, R.id.history_search_my_radiogroup, "field 'historySearchMyRadiogroup'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left_search, "method 'OnClick'");
    mIvLeftSearchView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historySearch = null;
    target.historyStatus = null;
    target.historyClean = null;
    target.searchEdit = null;
    target.hotSearchMyRadiogroup = null;
    target.historySearchMyRadiogroup = null;

    historyCleanView.setOnClickListener(null);
    historyCleanView = null;
    mIvLeftSearchView.setOnClickListener(null);
    mIvLeftSearchView = null;
  }
}
