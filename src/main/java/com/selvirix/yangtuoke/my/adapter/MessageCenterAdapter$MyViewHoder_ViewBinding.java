/*
 * Wires the five views of one message-center row into the holder's fields and later releases them.
 * The constructor looks up each view by id in the row and stores it in the matching holder field,
 * and unbind nulls those same fields. The constructor must run first, and unbind may run only
 * once.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MessageCenterAdapter$MyViewHoder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.MyViewHoder target;

  @UiThread
  public MessageCenterAdapter$MyViewHoder_ViewBinding(MessageCenterAdapter.MyViewHoder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name goes into that error message.
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(source, R.id.m_tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.m_tv_message_content, "field 'mTvMessageContent'", TextView.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.m_tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.m_iv_photo, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.MyViewHoder target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageTitle = null;
    target.mTvMessageTime = null;
    target.mTvMessageContent = null;
    target.mTvMessageNum = null;
    target.mIvPhoto = null;
  }
}
