/*
 * Binds the web-view row holder's one WebView field to the view with that id under a root view,
 * and clears it on unbind, which throws if called a second time.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvirix.yangtuoke.R;

public class VideoDetailAdapter$ViewHolderWebView_ViewBinding implements Unbinder {
  private VideoDetailAdapter.ViewHolderWebView target;

  @UiThread
  public VideoDetailAdapter$ViewHolderWebView_ViewBinding(
      VideoDetailAdapter.ViewHolderWebView target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_WebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ViewHolderWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
