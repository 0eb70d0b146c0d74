package com.selvirix.yangtuoke.shopping.response;

/**
 * 支付宝同步返回结果
 * Alipay's synchronous reply, parsed from PayResult.getResult(); only the order number is read,
 * and it is sent to the server for the real check.
 */
public class AlipayResponse {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
