/*
 * Binds MessageCenterActivity's title, swipe list, back-home text and empty-state container into
 * its fields, and routes clicks on the top-left back icon to OnClick. unbind reverses this exactly
 * once: it clears the fields, detaches the listener and refuses any second call.
 */
package com.selvirix.yangtuoke.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View view2131689663;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.m_listView, "field 'mListView'", SwipeMenuListView.class);
    target.mTvBackHome = Utils.findRequiredViewAsType(source, R.id.m_tv_back_home, "field 'mTvBackHome'", TextView.class);
    // The m_ll_no_message container is stored in mLlNoNetwork; the id and the field name differ,
    // so renaming either one must keep this pairing.
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.m_ll_no_message, "field 'mLlNoNetwork'", LinearLayout.class);
    // Only m_iv_left gets a listener, and it is the one id that OnClick handles.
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
    MessageCenterActivity target = this.target;
    // A cleared target marks the binding as spent, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mListView = null;
    target.mTvBackHome = null;
    target.mLlNoNetwork = null;

    // Detaching the listener drops the reference from the back icon to the activity.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
