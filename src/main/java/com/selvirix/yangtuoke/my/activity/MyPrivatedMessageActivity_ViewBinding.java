/*
 * Connects a MyPrivatedMessageActivity to its views. The constructor looks up the title, right
 * icon, list and empty-state layout by id under a root view and stores them in the activity's
 * fields. It also sends clicks on the right icon, left icon and back-home text to the activity's
 * OnClick. unbind reverses all of this and may be called only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;

public class MyPrivatedMessageActivity_ViewBinding implements Unbinder {
  private MyPrivatedMessageActivity target;

  private View mIvRightView;

  private View mIvLeftView;

  private View mTvBackHomeView;

  @UiThread
  public MyPrivatedMessageActivity_ViewBinding(MyPrivatedMessageActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole window, so the
    // activity's content must already be in place when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivatedMessageActivity_ViewBinding(final MyPrivatedMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'title'", TextView.class);
    // One lookup serves both the field cast and the click wiring; the quoted text only names the
    // field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.m_iv_right, "field 'm_iv_right' and method 'OnClick'");
    target.m_iv_right = Utils.castView(view, R.id.m_iv_right, "field 'm_iv_right'", ImageView.class);
    // The view reference is kept so unbind can detach the listener later.
    mIvRightView = view;
    // The debouncing listener drops rapid repeat taps, so OnClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.m_listView, "field 'm_listView'", SwipeMenuListView.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoNetwork'", LinearLayout.class);
    // m_iv_left has no field on the activity, so mIvLeftView is the only handle for detaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "method 'OnClick'");
    mTvBackHomeView = view;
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
    MyPrivatedMessageActivity target = this.target;
    // Once target is null every further call throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.m_iv_right = null;
    target.m_listView = null;
    target.mLlNoNetwork = null;

    // Removing the listeners stops the views from keeping the anonymous classes, and through them
    // the activity, reachable.
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mTvBackHomeView.setOnClickListener(null);
    mTvBackHomeView = null;
  }
}
