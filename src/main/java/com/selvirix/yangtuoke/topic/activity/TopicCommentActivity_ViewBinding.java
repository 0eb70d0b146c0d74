/*
 * Connects TopicCommentActivity's annotated fields and click handler to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view by id, casts it and assigns it to
 * the activity. The send area and the back arrow both route clicks to the activity's OnClick,
 * which tells them apart by id. The two theme colors are read once at bind time.
 */
package com.selvirix.yangtuoke.topic.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class TopicCommentActivity_ViewBinding implements Unbinder {
  private TopicCommentActivity target;

  private View mLlSendView;
  private View mIvLeftView;

  @UiThread
  public TopicCommentActivity_ViewBinding(TopicCommentActivity target) {
    // Given only the activity, it searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCommentActivity_ViewBinding(final TopicCommentActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the field named in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.civMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'civMyAvatar'", ImageView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.m_et_comment, "field 'mEtComment'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.m_tv_send, "field 'mTvSend'", TextView.class);
    // The send area is both a field and a click source, so its view is found once and kept in
    // mLlSendView for unbind.
    View view = Utils.findRequiredView(source, R.id.m_ll_send, "field 'mLlSend' and method 'OnClick'");
    target.mLlSend = Utils.castView(view, R.id.m_ll_send, "field 'mLlSend'", LinearLayout.class);
    mLlSendView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlTopComment = Utils.findRequiredViewAsType(source, R.id.m_ll_top_comment, "field 'mLlTopComment'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The back arrow has no field, only the click route, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.m_iv_left, "method 'OnClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    Context context = source.getContext();
    target.theme_red = ContextCompat.getColor(context, R.color.theme_red);
    target.gray = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentActivity target = this.target;
    // Calling unbind a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.civMyAvatar = null;
    target.mEtComment = null;
    target.mTvSend = null;
    target.mLlSend = null;
    target.mLlTopComment = null;
    target.viewLine = null;

    // Removing the listeners stops the views from holding on to the activity.
    mLlSendView.setOnClickListener(null);
    mLlSendView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
