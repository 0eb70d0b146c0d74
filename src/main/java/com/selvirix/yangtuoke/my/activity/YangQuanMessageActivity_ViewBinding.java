/*
 * Connects YangQuanMessageActivity's view fields and its OnClick method to the views in a layout,
 * and undoes that in unbind. The constructor looks up each id with findRequiredView, which throws
 * if the view is missing; castView also throws if the view has the wrong type. Three views get
 * listeners that forward clicks to target.OnClick, and the binder keeps those views so unbind can
 * detach them. unbind nulls every field and listener and may run only once.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YangQuanMessageActivity_ViewBinding implements Unbinder {
  private YangQuanMessageActivity target;

  /**
   * Each keeps one clicked view, m_iv_right, send and m_iv_left in turn, so unbind can remove its
   * listener.
   */
  private View view2131689666;

  private View view2131689933;

  private View view2131689663;

  @UiThread
  public YangQuanMessageActivity_ViewBinding(YangQuanMessageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangQuanMessageActivity_ViewBinding(final YangQuanMessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'title'", TextView.class);
    // The description string is used in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.m_iv_right, "field 'm_iv_right' and method 'OnClick'");
    target.m_iv_right = Utils.castView(view, R.id.m_iv_right, "field 'm_iv_right'", ImageView.class);
    view2131689666 = view;
    // DebouncingOnClickListener ignores a further click that comes before its posted re-enable
    // runs on the main thread, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // view_line is a plain View, so no cast is needed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoNetwork'", LinearLayout.class);
    target.mReplyEdid = Utils.findRequiredViewAsType(source, R.id.m_reply_edid, "field 'mReplyEdid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditLinear = Utils.findRequiredViewAsType(source, R.id.m_edit_linear, "field 'mEditLinear'", LinearLayout.class);
    // m_iv_left has a method binding but no field, so only the listener's view reference is kept.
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
    YangQuanMessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.m_iv_right = null;
    target.recyclerView = null;
    target.view_line = null;
    target.refreshLayout = null;
    target.mLlNoNetwork = null;
    target.mReplyEdid = null;
    target.send = null;
    target.mEditLinear = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from referencing
    // it after unbind.
    view2131689666.setOnClickListener(null);
    view2131689666 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
