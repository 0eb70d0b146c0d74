/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry here serves.
 * Payment is a service that cannot be had in this build: every order comes back unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string through Alipay. There is no Alipay here, so payV2 never pays: it answers at
 * once with a failed status and an empty result.
 */
public class PayTask {

    /** Alipay's status for an order that was not paid. */
    private static final String STATUS_NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus, result (the reply for a paid order; always empty here) and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; the order was not paid.");
        return result;
    }
}
