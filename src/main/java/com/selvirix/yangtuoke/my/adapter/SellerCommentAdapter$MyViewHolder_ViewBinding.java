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

/**
 * ButterKnife binding for SellerCommentAdapter.MyViewHolder: looks up its bound views by id; unbind
 * clears them again.
 */
public class SellerCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SellerCommentAdapter.MyViewHolder target;

  @UiThread
  public SellerCommentAdapter$MyViewHolder_ViewBinding(SellerCommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
    target.replyOthersLinear = Utils.findRequiredViewAsType(source, R.id.reply_others_linear, "field 'replyOthersLinear'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_button, "field 'replyButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.userName = null;
    target.time = null;
    target.replyText = null;
    target.replyOthersLinear = null;
    target.goodsName = null;
    target.goodsPhoto = null;
    target.replyButton = null;
  }
}
