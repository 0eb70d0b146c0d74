/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves: the
 * handle through which an app talks to the WeChat app.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app id with WeChat; false when that could not be done. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);

    /**
     * Passes the request or response that WeChat put in the intent to the handler; false when the
     * intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
