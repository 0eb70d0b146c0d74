/*
 * Looks up each view of a MyCommentAdapter.MyViewHolder row by id, stores it in the holder's
 * matching field, and clears those fields again on unbind. ButterKnife.bind, called in the
 * holder's constructor, finds this class from the holder's binary name plus _ViewBinding and runs
 * its constructor, so every field is set before initItemView uses it.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class MyCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.MyViewHolder target;

  @UiThread
  public MyCommentAdapter$MyViewHolder_ViewBinding(MyCommentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under source only. A missing id or a view of another type throws an
    // exception carrying the quoted field description, so a layout that drops or retypes one of
    // these nine views fails as soon as a holder is created.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
    target.replyOthersLinear = Utils.findRequiredViewAsType(source, R.id.reply_others_linear, "field 'replyOthersLinear'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", TextView.class);
    target.goods_photo = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goods_photo'", ImageView.class);
    target.reply_button = Utils.findRequiredViewAsType(source, R.id.reply_button, "field 'reply_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds it null and throws instead of
    // running twice.
    this.target = null;

    target.userPhoto = null;
    target.userName = null;
    target.time = null;
    target.replyText = null;
    target.replyOthersLinear = null;
    target.goodsName = null;
    target.goodsContent = null;
    target.goods_photo = null;
    target.reply_button = null;
  }
}
