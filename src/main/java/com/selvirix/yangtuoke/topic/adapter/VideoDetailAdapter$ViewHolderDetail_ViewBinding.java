/*
 * Binds the detail row holder's fields to views found under a root view and to two colours, and
 * releases the view fields later. The constructor looks up each view by id and requires it to
 * exist with the stated type. It then resolves the two colours through the root view's context.
 * unbind may run once after that; it nulls the view fields, but the colour ints keep their values.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

import pl.droidsonroids.gif.GifImageView;

public class VideoDetailAdapter$ViewHolderDetail_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private VideoDetailAdapter.ViewHolderDetail target;

  @UiThread
  public VideoDetailAdapter$ViewHolderDetail_ViewBinding(
      VideoDetailAdapter.ViewHolderDetail target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type. The quoted field name is
    // only used in that failure message.
    target.adapterSuperVideo = Utils.findRequiredViewAsType(source, R.id.adapter_super_video, "field 'adapterSuperVideo'", FrameLayout.class);
    target.adapterSuperVideoIvCover = Utils.findRequiredViewAsType(source, R.id.adapter_super_video_iv_cover, "field 'adapterSuperVideoIvCover'", ImageView.class);
    target.adapterPlayerControl = Utils.findRequiredViewAsType(source, R.id.adapter_player_control, "field 'adapterPlayerControl'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.m_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.m_tv_fans, "field 'mTvFans'", TextView.class);
    target.mRedPacket = Utils.findRequiredViewAsType(source, R.id.m_red_packet, "field 'mRedPacket'", GifImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.m_tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvPostTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_post_title, "field 'mTvPostTitle'", TextView.class);
    target.mTvBrowse = Utils.findRequiredViewAsType(source, R.id.m_tv_browse, "field 'mTvBrowse'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_WebView, "field 'mWebView'", WebView.class);
    // Colours resolve through the source view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    target.theme_red = ContextCompat.getColor(context, R.color.theme_red);
    target.gray = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ViewHolderDetail target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. theme_red and gray are primitives and keep their resolved
    // values.
    target.adapterSuperVideo = null;
    target.adapterSuperVideoIvCover = null;
    target.adapterPlayerControl = null;
    target.ivAvatar = null;
    target.mTvUsername = null;
    target.mTvFans = null;
    target.mRedPacket = null;
    target.mTvFollow = null;
    target.mTvPostTitle = null;
    target.mTvBrowse = null;
    target.mTvTime = null;
    target.mWebView = null;
  }
}
