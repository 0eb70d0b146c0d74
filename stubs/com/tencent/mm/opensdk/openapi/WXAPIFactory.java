/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves. WeChat
 * (and its payment) is a service that cannot be had in this build: a pay request handed to it is
 * answered at once, the way WeChat answers an app (by starting the app's wxapi.WXPayEntryActivity),
 * with a response that the order was not paid. No order is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoWeChatApi(context);
    }

    /** The handle when no WeChat app can be reached: a pay request is answered as not paid. */
    private static final class NoWeChatApi implements IWXAPI {
        /** The extra of the intent to the app that names the kind of response it carries. */
        private static final String EXTRA_RESP_TYPE = "wechat_stand_in_resp_type";

        private final Context context;

        NoWeChatApi(Context context) {
            this.context = context;
        }

        /** Takes any app id; payments through this handle are still never made. */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /** Answers a pay request with a response that it was not paid; other requests are not sent. */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(answer);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        /** Hands the response that the intent carries to the handler; false when it carries none. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            handler.onResp(new NotPaid(intent.getIntExtra(EXTRA_RESP_TYPE, 0)));
            return true;
        }
    }

    /** A response of WeChat to a request that it did not carry out: the order was not paid. */
    private static final class NotPaid extends BaseResp {
        private final int type;

        NotPaid(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
