/*
 * Runs three payment flows, Alipay, account balance and WeChat Pay, through one shared instance.
 * Each pay method stores the activity and its callback and sends the same four order fields
 * through NetworkService. The reply comes back as a Message to the single handler, which switches
 * on msg.what to take the next step. Alipay goes from a sign request to the SDK payment on a
 * worker thread, then to a server result check. Balance is a single request. WeChat fetches prepay
 * data and opens WeChat, and then needs validateResult to confirm the payment.
 */
package com.selvirix.yangtuoke.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.shopping.PayResult;
import com.selvirix.yangtuoke.shopping.response.AlipayResponse;
import com.selvirix.yangtuoke.shopping.response.WeiXinPayResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 支付工具类
 */
public class PayUtils {

    /**
     * These codes tag each reply in msg.what. They must stay distinct, because one handler routes
     * all of them.
     */
    private static final int REQUEST_ALIPAY_SIGN = 98;  //支付宝签名回来
    private static final int REQUEST_ALIPAY_RESULT = 99; //支付宝结果回来

    /**
     * Tags the Alipay SDK result posted from the worker thread, not a server reply.
     */
    private static final int SDK_PAY_FLAG = 100;
    private static final int PAY_BALANCE_PATH_CODE = 110; //余额支付
    private static final int PAY_WEIXIN_PATH_CODE = 111; //微信支付
    private static final int PAY_WEIXIN_RESULT_PATH_CODE = 112; //微信验证支付结果

    // appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created anew by each weiXinPay call and used when that call's prepay reply arrives.
     */
    private IWXAPI api;
    private static PayUtils payUtils;
    /**
     * Shared across flows: a later pay call replaces the activity and callback, so replies still
     * pending go to the newer ones.
     */
    private Activity activity;
    private AlipayResultCallBack alipayResultCallBack;
    private BalanceResultCallBack balanceResultCallBack;
    private WeixinResultCallBack weixinResultCallBack;

    private Gson gson = new Gson();

    private PayUtils() {

    }

    public static PayUtils getPayUtilsInstance() {
        if (payUtils == null) {
            payUtils = new PayUtils();
        }
        return payUtils;
    }

    /**
     * 阿里支付
     */
    public void alipay(Activity activity, String money, int type, String dataId, AlipayResultCallBack alipayResultCallBack) {
        this.activity = activity;
        this.alipayResultCallBack = alipayResultCallBack;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("total_amount", money);
        hashMap.put("type", String.valueOf(type));
        hashMap.put("user_id", String.valueOf(Constants.user_id));  //  用户id
        hashMap.put("data_id", dataId);
        LogUtil.i("hashMap", "-------" + hashMap.toString());

        // Unlike the other flows, this goes through alipaySign, and its reply arrives as a parsed
        // BaseWithCommentResponse rather than text.
        NetworkService.getInstance().alipaySign(hashMap, handler, REQUEST_ALIPAY_SIGN);
    }

    /**
     * 余额支付
     */
    public void balancePay(Activity activity, String money, int type, String dataId, BalanceResultCallBack balanceResultCallBack) {
        this.activity = activity;
        this.balanceResultCallBack = balanceResultCallBack;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("total_amount", money);
        hashMap.put("type", String.valueOf(type));
        hashMap.put("user_id", String.valueOf(Constants.user_id));  //  用户id
        hashMap.put("data_id", dataId);
        // The raw response text comes back under PAY_BALANCE_PATH_CODE and is parsed in the
        // handler.
        NetworkService.getInstance().sendRequset(hashMap, handler, "/index/pay_balance", PAY_BALANCE_PATH_CODE);
    }


    /**
     * 微信支付
     */
    public void weiXinPay(Activity activity, String money, int type, String dataId, WeixinResultCallBack weixinResultCallBack) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // The instance is registered with APP_ID here, and the handler later sends the pay request
        // through it.
        api.registerApp(APP_ID);

        this.activity = activity;
        this.weixinResultCallBack = weixinResultCallBack;
        weixinMoney = money;
        weixintype = type;
        weixindataId = dataId;

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("total_amount", money);
        hashMap.put("type", String.valueOf(type));
        hashMap.put("user_id", String.valueOf(Constants.user_id));  //  用户id
        hashMap.put("data_id", dataId);
        NetworkService.getInstance().sendRequset(hashMap, handler, "/index/wxpay", PAY_WEIXIN_PATH_CODE);
    }

    private String weixinMoney;

    private int weixintype;

    /**
     * Set only when a WeChat prepay reply has code 1. It is null until then, and afterwards holds
     * the latest order, which validateResult sends.
     */
    private String out_trade_no; //微信订单id

    private String weixindataId;


    /**
     * 验证微信支付结果
     */
    public void validateResult() {
        // Meant to follow a successful weiXinPay reply. The answer is routed to
        // PAY_WEIXIN_RESULT_PATH_CODE and reported to the callback from the last weiXinPay call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("out_trade_no", out_trade_no);
        NetworkService.getInstance().sendRequset(hashMap, handler, "/index/wx_order_query", PAY_WEIXIN_RESULT_PATH_CODE);
    }

    /**
     * With no Looper argument, this handler binds to the Looper of the thread that first created
     * the singleton. That thread must have a Looper, and all callbacks run on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_ALIPAY_SIGN:   //  支付宝签名
                    // A null obj means the sign request failed. A reply with a code other than 1
                    // ends the flow with no callback and no toast.
                    if (msg.obj != null) {
                        final BaseWithCommentResponse baseWithCommentResponse = (BaseWithCommentResponse) msg.obj;
                        if (baseWithCommentResponse.getCode() == 1) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay payment finishes, so it runs
                                    // on a new thread. Its result map is posted back as
                                    // SDK_PAY_FLAG, which brings the rest of the flow back to the
                                    // handler's thread.
                                    PayTask alipay = new PayTask(activity);
                                    Map<String, String> result = alipay.payV2(baseWithCommentResponse.getContent(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);  //  调起支付宝支付
                            payThread.start();
                        }
                    } else {
                        Utils.shortToast(activity, activity.getString(R.string.plz_check_network));
                    }
                    break;
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // With empty result text, nothing further happens and no callback fires.
                    if (!TextUtils.isEmpty(resultInfo)) {
                        AlipayResponse alipayResponse = gson.fromJson(resultInfo, AlipayResponse.class);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The order number taken from the SDK's JSON reply goes to the server for
                        // confirmation, and that reply comes back as REQUEST_ALIPAY_RESULT.
                        hashMap.put("out_trade_no", alipayResponse.getAlipay_trade_app_pay_response().getOut_trade_no());
                        NetworkService.getInstance().alipayResult(hashMap, handler, REQUEST_ALIPAY_RESULT);
                    }
                    break;
                case REQUEST_ALIPAY_RESULT:
                    // Here obj is already a parsed BaseResponse, and null is treated as a network
                    // failure.
                    BaseResponse alipayResult = (BaseResponse) msg.obj;
                    if (alipayResult == null) {
                        Utils.shortToast(activity, activity.getString(R.string.plz_check_network));
                        break;
                    }
                    int code = alipayResult.getCode();
                    // Only code 1 counts as success, and any other code calls payFail; the balance
                    // and WeChat result cases below follow the same rule.
                    if (code == 1) {
                        alipayResultCallBack.paySuccess();
                    } else {
                        alipayResultCallBack.payFail();
                    }
                    break;
                case PAY_BALANCE_PATH_CODE: //余额支付
                    // For sendRequset paths, obj is the response text, which Gson parses here.
                    String balanceStr = (String) msg.obj;
                    BaseResponse balanceResponse;
                    try {
                        balanceResponse = gson.fromJson(balanceStr, BaseResponse.class);
                    } catch (JsonSyntaxException e) {
                        // A failed request hands on the call's text, which is no JSON.
                        Utils.shortToast(activity, activity.getString(R.string.plz_check_network));
                        break;
                    }
                    if (balanceResponse.getCode() == 1) {
                        balanceResultCallBack.paySuccess();
                    } else {
                        balanceResultCallBack.payFail();
                    }
                    break;
                case PAY_WEIXIN_PATH_CODE:  //微信支付
                    String weicinStr = (String) msg.obj;
                    try {
                        WeiXinPayResponse weiXinPayResponse = gson.fromJson(weicinStr, WeiXinPayResponse.class);
                        int weixincode = weiXinPayResponse.getCode();
                        if (weixincode == 1) {
                            // The prepay fields map one to one onto PayReq, and String.valueOf
                            // turns the timestamp into the text form PayReq holds.
                            WeiXinPayResponse.ContentBean content = weiXinPayResponse.getContent();
                            PayReq req = new PayReq();
                            req.appId = content.getAppid();
                            req.partnerId = content.getPartnerid();
                            req.prepayId = content.getPrepayid();
                            req.nonceStr = content.getNoncestr();
                            req.timeStamp = String.valueOf(content.getTimestamp());
                            req.packageValue = content.getPackageX();
                            req.sign = content.getSign();
                            req.extData = "yangtuoke";

                            // Saved so that validateResult can later ask the server about this
                            // order.
                            out_trade_no = content.getOut_trade_no();

                            // Hands the request to the WeChat app and then finishes the starting
                            // activity; the outcome has to be confirmed later through
                            // validateResult.
                            api.sendReq(req);
                            activity.finish();
                        } else {
                            // For a code other than 1, the server's msg text is shown and no
                            // callback is called.
                            Utils.shortToast(activity, weiXinPayResponse.getMsg());
                        }
                    } catch (Exception e) {

                    }
                    break;
                case PAY_WEIXIN_RESULT_PATH_CODE:  //验证微信支付结果
                    String weixinReStr = (String) msg.obj;
                    BaseResponse weixinResultResponse;
                    try {
                        // Unparseable text is treated as a network failure and shows a toast
                        // instead of calling a callback.
                        weixinResultResponse = gson.fromJson(weixinReStr, BaseResponse.class);
                    } catch (JsonSyntaxException e) {
                        Utils.shortToast(activity, activity.getString(R.string.plz_check_network));
                        break;
                    }
                    if (weixinResultResponse.getCode() == 1) {
                        weixinResultCallBack.paySuccess();
                    } else {
                        weixinResultCallBack.payFail();
                    }
                    break;
            }
        }
    };

    /**
     * 余额支付回调
     */
    public interface BalanceResultCallBack {
        /**
         * 支付成功
         */
        void paySuccess();

        /**
         * 支付失败
         */
        void payFail();
    }

    /**
     * 支付宝支付支付回调
     */
    public interface AlipayResultCallBack {
        /**
         * 支付成功
         */
        void paySuccess();

        /**
         * 支付失败
         */
        void payFail();
    }

    /**
     * 微信支付回调
     */
    public interface WeixinResultCallBack {
        /**
         * 支付成功
         */
        void paySuccess();

        /**
         * 支付失败
         */
        void payFail();
    }


}
