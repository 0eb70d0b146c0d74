package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /Order/order_list with type SERVICE: the buyer's after-sale requests.
 */
public class GoodsServiceResponse extends BaseResponse {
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
         * One after-sale request of the buyer; status is looked up in service_status.
         */
        public static class OrderListsBean {
            private int id;
            private int addtime;
            private String goods_price;
            private String original_img;
            private String spec_key;
            private String spec_key_name;
            private int goods_num;
            private int status;
            private String goods_name;

            public int getId() {
                return id;
            }

            public int getAddtime() {
                return addtime;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getSpec_key() {
                return spec_key;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public int getStatus() {
                return status;
            }

            public String getGoods_name() {
                return goods_name;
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
