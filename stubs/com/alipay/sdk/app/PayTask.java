/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry here serves.
 * Payment is a service that cannot be had in this build: every order comes back unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string through Alipay. There is no Alipay here, so payV2 never pays: it answers at
 * once with a failed status and, when the order string names its trade, a reply that names that
 * trade, so that the app asks its server about it (and hears that it is not paid).
 */
public class PayTask {

    /** Alipay's status for an order that was not paid. */
    private static final String STATUS_NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus, result (the reply for the order's trade; empty when the order string names
     * none) and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", reply(param(orderInfo, "out_trade_no"), param(orderInfo, "total_amount")));
        result.put("memo", "Alipay is not available in this build; the order was not paid.");
        return result;
    }

    /** The reply of a trade that was not paid, in the shape of the app-pay reply; empty without a trade. */
    private static String reply(String tradeNo, String amount) {
        if (tradeNo == null || tradeNo.isEmpty()) {
            return "";
        }
        try {
            JSONObject trade = new JSONObject().put("out_trade_no", tradeNo).put("total_amount", amount)
                    .put("msg", "not paid");
            return new JSONObject().put("alipay_trade_app_pay_response", trade).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** A parameter of the order string (key=value pairs joined by '&', URL-encoded), or null. */
    private static String param(String orderInfo, String key) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
