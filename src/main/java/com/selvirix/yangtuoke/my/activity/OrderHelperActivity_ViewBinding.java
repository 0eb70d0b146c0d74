/*
 * Connects an OrderHelperActivity to its views. The constructor finds six views by id under a root
 * view and assigns them to the activity's fields. It also routes clicks on the left icon and
 * back-home text to the activity's OnClick through debouncing listeners. unbind nulls the fields
 * and detaches both listeners, and throws if it is called a second time.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderHelperActivity_ViewBinding implements Unbinder {
  private OrderHelperActivity target;

  private View mIvLeftView;

  private View mTvBackHomeView;

  @UiThread
  public OrderHelperActivity_ViewBinding(OrderHelperActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHelperActivity_ViewBinding(final OrderHelperActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted field and method names appear in that
    // error.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = Utils.castView(view, R.id.m_iv_left, "field 'mIvLeft'", ImageView.class);
    // The click views are kept here because unbind needs them to remove the listeners after the
    // activity's fields are cleared.
    mIvLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so OnClick runs once for a quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "field 'mTvBackHome' and method 'OnClick'");
    target.mTvBackHome = Utils.castView(view, R.id.m_tv_back_home, "field 'mTvBackHome'", TextView.class);
    mTvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlNoMessage = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoMessage'", LinearLayout.class);
    // refreshLayout must be bound here, because the activity's initView registers the refresh
    // listener on it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHelperActivity target = this.target;
    // Clearing target right after the check makes any later unbind call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvBackHome = null;
    target.mLlNoMessage = null;
    target.refreshLayout = null;

    // The listeners are detached after the fields are cleared, using the references kept by the
    // constructor.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mTvBackHomeView.setOnClickListener(null);
    mTvBackHomeView = null;
  }
}
