package com.selvirix.yangtuoke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvirix.yangtuoke.common.utils.PayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 * WeChat returns the result of the PayReq sent by PayUtils to this activity, which it finds by the
 * SDK's naming rule (package .wxapi, class WXPayEntryActivity). WeChat's own result code is not
 * trusted: the order is checked with the server through PayUtils.validateResult(), whose reply
 * calls the caller's WeixinResultCallBack.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.APP_ID);
        // An intent that carries no WeChat response has nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayUtils.getPayUtilsInstance().validateResult();
        }
        finish();
    }
}
