package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * 购物车总价
 * Reply of /cart/AsyncUpdateCart: the total of the selected cart lines.
 */
public class OnCartGetPriceResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String total_fee;

            public String getTotal_fee() {
                return total_fee;
            }
        }
    }
}
