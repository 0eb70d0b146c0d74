package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /Order/refund_goods_info as the buyer sees one after-sale request.
 */
public class BuyerRefundDetailedResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<OrderListsBean> order_lists;
        private List<ServiceStatusBean> service_status;

        public List<OrderListsBean> getOrder_lists() {
            return order_lists;
        }

        public List<ServiceStatusBean> getService_status() {
            return service_status;
        }

        /**
         * One after-sale request: status is looked up in service_status; times are in seconds;
         * imgs are the paths of the photos sent with it.
         */
        public static class OrderListsBean {
            private String order_sn;
            private int status;
            private String head_pic;
            private String original_img;
            private int addtime;
            private int refund_time;
            private String refund_money;
            private Object goods_price;
            private String goods_name;
            private Object spec_key_name;
            private int goods_num;
            private String reason;
            private String describe;
            private List<String> imgs;

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public int getAddtime() {
                return addtime;
            }

            public int getRefund_time() {
                return refund_time;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public Object getGoods_price() {
                return goods_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public Object getSpec_key_name() {
                return spec_key_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getReason() {
                return reason;
            }

            public String getDescribe() {
                return describe;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }

        /**
         * One entry of the status table: code is renamed codeX on the Java side (the JSON key is
         * "code"), value is the label shown for that status.
         */
        public static class ServiceStatusBean {
            @SerializedName("code")
            private int codeX;
            private String value;

            public int getCodeX() {
                return codeX;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
