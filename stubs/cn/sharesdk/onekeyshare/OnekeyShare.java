/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare), which no
 * registry here serves. Sharing to social networks is a service that cannot be had in this build:
 * show() shares nothing and tells the callback that the share was not done.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Collects what is to be shared, then show() would let the user pick a platform. No platform can be
 * reached here, so show() reports an error to the callback (on the main thread, as a share result
 * would come) with no platform.
 */
public class OnekeyShare {

    /** The action code passed to the callback: no platform action was taken. */
    private static final int NO_ACTION = 0;

    private boolean ssoDisabled;
    private String imageUrl;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String site;
    private String siteUrl;
    private PlatformActionListener callback;

    /** Authorize through a web page rather than the platform's own app. */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, NO_ACTION,
                        new UnsupportedOperationException("Sharing is not available in this build; \""
                                + title + "\" was not shared."));
            }
        });
    }
}
