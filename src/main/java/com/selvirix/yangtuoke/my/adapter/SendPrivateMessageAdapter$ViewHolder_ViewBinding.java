package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

/**
 * ButterKnife binding for SendPrivateMessageAdapter.ViewHolder: looks up its bound views by id;
 * unbind clears them again.
 */
public class SendPrivateMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendPrivateMessageAdapter.ViewHolder target;

  @UiThread
  public SendPrivateMessageAdapter$ViewHolder_ViewBinding(SendPrivateMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
    target.userSendTime = Utils.findRequiredViewAsType(source, R.id.user_send_time, "field 'userSendTime'", TextView.class);
    target.userRe = Utils.findRequiredViewAsType(source, R.id.user_re, "field 'userRe'", RelativeLayout.class);
    target.mePhoto = Utils.findRequiredViewAsType(source, R.id.me_photo, "field 'mePhoto'", ImageView.class);
    target.meMessage = Utils.findRequiredViewAsType(source, R.id.me_message, "field 'meMessage'", TextView.class);
    target.meSendTime = Utils.findRequiredViewAsType(source, R.id.me_send_time, "field 'meSendTime'", TextView.class);
    target.meRe = Utils.findRequiredViewAsType(source, R.id.me_re, "field 'meRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPrivateMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.mTvContent = null;
    target.userSendTime = null;
    target.userRe = null;
    target.mePhoto = null;
    target.meMessage = null;
    target.meSendTime = null;
    target.meRe = null;
  }
}
