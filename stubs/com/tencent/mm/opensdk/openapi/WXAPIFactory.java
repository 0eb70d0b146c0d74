/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves. WeChat
 * (and its payment) is a service that cannot be had in this build: nothing is registered, sent or
 * received, so no order is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoWeChatApi();
    }

    /** The handle when no WeChat app can be reached: every call answers that nothing was done. */
    private static final class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        /** No WeChat ever answers here, so no intent holds a request or response from it. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
