package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for PrivateMessageAdapter.ViewHolder: looks up its bound views by id; unbind
 * clears them again.
 */
public class PrivateMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivateMessageAdapter.ViewHolder target;

  @UiThread
  public PrivateMessageAdapter$ViewHolder_ViewBinding(PrivateMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.m_iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.m_tv_message_content, "field 'mTvMessageContent'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(source, R.id.m_tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.m_tv_message_num, "field 'mTvMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mTvMessageTitle = null;
    target.mTvMessageContent = null;
    target.mTvMessageTime = null;
    target.mTvMessageNum = null;
  }
}
