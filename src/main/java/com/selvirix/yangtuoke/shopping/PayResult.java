package com.selvirix.yangtuoke.shopping;

import java.util.Map;

/**
 * 支付宝支付结果
 * Wraps the map that PayTask.payV2 returns. Its "result" entry is Alipay's synchronous JSON reply,
 * which is empty when the payment was not made (for example cancelled).
 */
public class PayResult {
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            result = rawResult.get("result");
        }
    }

    public String getResult() {
        return result;
    }
}
