package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for SystemMessageActivity: looks up its bound views by id and sends the
 * listed clicks to OnClick; unbind clears them again.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View viewMIvLeft;

  private View viewSend;

  private View viewMTvBackHome;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlNoMessage = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_back_home, "field 'mTvBackHome' and method 'OnClick'");
    target.mTvBackHome = Utils.castView(view, R.id.m_tv_back_home, "field 'mTvBackHome'", TextView.class);
    viewMTvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEditLinear = Utils.findRequiredViewAsType(source, R.id.m_edit_linear, "field 'mEditLinear'", LinearLayout.class);
    target.mReplyEdid = Utils.findRequiredViewAsType(source, R.id.m_reply_edid, "field 'mReplyEdid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    viewMIvLeft = view;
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
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlNoMessage = null;
    target.mTvBackHome = null;
    target.refreshLayout = null;
    target.mEditLinear = null;
    target.mReplyEdid = null;
    target.send = null;
    target.mRecyclerView = null;

    viewMIvLeft.setOnClickListener(null);
    viewMIvLeft = null;

    viewSend.setOnClickListener(null);
    viewSend = null;

    viewMTvBackHome.setOnClickListener(null);
    viewMTvBackHome = null;
  }
}
