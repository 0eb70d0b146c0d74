/*
 * Binds the views of one message row to the holder's fields by resource id, and sends clicks on
 * the reply button and on the post area to the holder's OnClick. The constructor fills the
 * holder's fields in a fixed order. It keeps the two clickable views so that unbind can later
 * detach their listeners. unbind clears all of this and can run only once per binding, because it
 * drops target and throws if target is already gone.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class YangQuanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private YangQuanAdapter.MyViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener from the post area.
   */
  private View tieziReView;

  /**
   * Kept only so that unbind can remove the click listener from the reply button.
   */
  private View replyButtonView;

  /**
   * Each findRequired call throws if source has no view with that id or the view is not the named
   * class. The quoted string names the field and method in that error message.
   */
  @UiThread
  public YangQuanAdapter$MyViewHolder_ViewBinding(final YangQuanAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Fetched as a plain View first, because the same view is both cast into the field and given a
    // click listener below.
    view = Utils.findRequiredView(source, R.id.reply_button, "field 'replyButton' and method 'OnClick'");
    target.replyButton = Utils.castView(view, R.id.reply_button, "field 'replyButton'", Button.class);
    replyButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click until the first one has been
    // handled on the main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
    target.replyForm = Utils.findRequiredViewAsType(source, R.id.reply_form, "field 'replyForm'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
    target.replyMeLinear = Utils.findRequiredViewAsType(source, R.id.reply_me_linear, "field 'replyMeLinear'", LinearLayout.class);
    target.userNameFrom = Utils.findRequiredViewAsType(source, R.id.user_name_from, "field 'userNameFrom'", TextView.class);
    target.replyTextSecond = Utils.findRequiredViewAsType(source, R.id.reply_text_second, "field 'replyTextSecond'", TextView.class);
    target.replyOthersLinear = Utils.findRequiredViewAsType(source, R.id.reply_others_linear, "field 'replyOthersLinear'", LinearLayout.class);
    target.goodsPhoto = Utils.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tiezi_re, "field 'tiezi_re' and method 'OnClick'");
    target.tiezi_re = Utils.castView(view, R.id.tiezi_re, "field 'tiezi_re'", RelativeLayout.class);
    tieziReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.reply_to_user = Utils.findRequiredViewAsType(source, R.id.reply_to_user, "field 'reply_to_user'", TextView.class);
    target.user_reply_content = Utils.findRequiredViewAsType(source, R.id.user_reply_content, "field 'user_reply_content'", TextView.class);
    target.zan_note = Utils.findRequiredViewAsType(source, R.id.zan_note, "field 'zan_note'", TextView.class);
  }

  /**
   * Nulls every field the constructor set, detaches both listeners and drops target. A second call
   * throws IllegalStateException because target is then null.
   */
  @Override
  @CallSuper
  public void unbind() {
    YangQuanAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhoto = null;
    target.userName = null;
    target.time = null;
    target.replyButton = null;
    target.replyText = null;
    target.replyForm = null;
    target.replyContent = null;
    target.replyMeLinear = null;
    target.userNameFrom = null;
    target.replyTextSecond = null;
    target.replyOthersLinear = null;
    target.goodsPhoto = null;
    target.goodsName = null;
    target.goodsContent = null;
    target.tiezi_re = null;
    target.reply_to_user = null;
    target.user_reply_content = null;
    target.zan_note = null;

    // Listeners are removed before the references are dropped, since after that these views can no
    // longer be reached from here.
    replyButtonView.setOnClickListener(null);
    replyButtonView = null;
    tieziReView.setOnClickListener(null);
    tieziReView = null;

    this.target = null;
  }
}
