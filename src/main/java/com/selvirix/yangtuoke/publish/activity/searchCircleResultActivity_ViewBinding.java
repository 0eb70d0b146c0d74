package com.selvirix.yangtuoke.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class searchCircleResultActivity_ViewBinding implements Unbinder {
  private searchCircleResultActivity target;

  private View mIvLeftSearchView;

  @UiThread
  public searchCircleResultActivity_ViewBinding(searchCircleResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public searchCircleResultActivity_ViewBinding(final searchCircleResultActivity target, View source) {
    this.target = target;

    View view;
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    searchCircleResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_edit = null;
    target.recyclerView = null;

    mIvLeftSearchView.setOnClickListener(null);
    mIvLeftSearchView = null;
  }
}
