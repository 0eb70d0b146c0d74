/*
 * Connects a SystemMessageAdapter.MyViewHolder to the views of one inflated row. The constructor
 * finds seven required views by id and stores them in the holder's fields. Taps on the user name
 * and on the comment icon go to the holder's OnClick. unbind undoes all of this once: it nulls the
 * fields and removes both listeners.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class SystemMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.MyViewHolder target;

  /**
   * These two views are kept here so that unbind can remove their click listeners after the
   * holder's fields are set to null.
   */
  private View userNameView;
  private View mIvCommentView;

  @UiThread
  public SystemMessageAdapter$MyViewHolder_ViewBinding(final SystemMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description names both the
    // field and the method, so the error message says what needed the view.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'OnClick'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    userNameView = view;
    // The debouncing listener passes a tap on to OnClick, and OnClick tells the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.m_tv_text, "field 'mTvText'", TextView.class);
    target.mCbZan = Utils.findRequiredViewAsType(source, R.id.m_cb_zan, "field 'mCbZan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.m_iv_comment, "field 'mIvComment' and method 'OnClick'");
    target.mIvComment = Utils.castView(view, R.id.m_iv_comment, "field 'mIvComment'", ImageView.class);
    mIvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.m_iv_type, "field 'mIvType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvText = null;
    target.mCbZan = null;
    target.mIvComment = null;
    target.mIvType = null;

    userNameView.setOnClickListener(null);
    userNameView = null;
    mIvCommentView.setOnClickListener(null);
    mIvCommentView = null;
  }
}
