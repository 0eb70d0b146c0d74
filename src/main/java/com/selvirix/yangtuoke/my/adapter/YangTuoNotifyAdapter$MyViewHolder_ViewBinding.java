/*
 * Wires the eight views of one notification row into the fields of a
 * YangTuoNotifyAdapter.MyViewHolder, and clears them again. The constructor looks up each id under
 * the source view, so source must be the inflated row. unbind then nulls the same eight fields and
 * may run only once per binding.
 */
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

public class YangTuoNotifyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private YangTuoNotifyAdapter.MyViewHolder target;

  @UiThread
  public YangTuoNotifyAdapter$MyViewHolder_ViewBinding(YangTuoNotifyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id absent from the row, or a view of a different class, throws,
    // and the quoted text names the field in that error.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.mTVcontent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVcontent'", TextView.class);
    target.userSendTime = Utils.findRequiredViewAsType(source, R.id.user_send_time, "field 'userSendTime'", TextView.class);
    target.userRe = Utils.findRequiredViewAsType(source, R.id.user_re, "field 'userRe'", RelativeLayout.class);
    target.meSendTime = Utils.findRequiredViewAsType(source, R.id.me_send_time, "field 'meSendTime'", TextView.class);
    target.meMessage = Utils.findRequiredViewAsType(source, R.id.me_message, "field 'meMessage'", TextView.class);
    target.mePhoto = Utils.findRequiredViewAsType(source, R.id.me_photo, "field 'mePhoto'", ImageView.class);
    target.meRe = Utils.findRequiredViewAsType(source, R.id.me_re, "field 'meRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YangTuoNotifyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.userPhoto = null;
    target.mTVcontent = null;
    target.userSendTime = null;
    target.userRe = null;
    target.meSendTime = null;
    target.meMessage = null;
    target.mePhoto = null;
    target.meRe = null;
  }
}
