package com.selvirix.yangtuoke.shopping.response;

import com.google.gson.annotations.SerializedName;
import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * 微信预支付返回
 * Reply of /index/wxpay: the signed prepay order that PayUtils hands to WeChat as a PayReq.
 */
public class WeiXinPayResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Seconds since the epoch; kept as text, since PayReq takes it as a string.
         */
        private String timestamp;
        /**
         * "package" is a Java keyword, so the field takes another name.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String out_trade_no;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
