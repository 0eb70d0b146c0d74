package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /Order/order_list, for the buyer (identity 0) and the seller (identity 1).
 */
public class MyOrderResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * One page of orders with the label tables for order, pay and shipping status.
     */
    public static class ContentBean {
        private List<OrderListsBean> order_lists;
        private List<String> order_status;
        private List<String> pay_status;
        private List<String> shipping_status;

        public List<OrderListsBean> getOrder_lists() {
            return order_lists;
        }

        public List<String> getOrder_status() {
            return order_status;
        }

        public List<String> getPay_status() {
            return pay_status;
        }

        public List<String> getShipping_status() {
            return shipping_status;
        }

        /**
         * One order. The three status ints index the label tables of ContentBean; add_time is in
         * seconds; order_status_code is set locally ("CANCEL", "FINISH") after a state change.
         */
        public static class OrderListsBean {
            private int order_id;
            private String order_sn;
            private int user_id;
            private String goods_price;
            private int order_status;
            private int pay_status;
            private int shipping_status;
            private int add_time;
            private String address;
            private String shipping_name;
            private String shipping_code;
            private String order_status_code;
            private List<GoodsListBean> goods_list;
            private SellerInfoBean sellerInfo;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getShipping_status() {
                return shipping_status;
            }

            public int getAdd_time() {
                return add_time;
            }

            public String getAddress() {
                return address;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public void setOrder_status_code(String order_status_code) {
                this.order_status_code = order_status_code;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public SellerInfoBean getSellerInfo() {
                return sellerInfo;
            }

            /**
             * One bought item: rec_id is its line in the order, comment_id the buyer's review of it
             * (is_comment 1 once reviewed).
             */
            public static class GoodsListBean {
                private int goods_id;
                private String goods_name;
                private String goods_price;
                private String original_img;
                private String spec_key_name;
                private int rec_id;
                private int order_id;
                private int comment_id;
                private int is_comment;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getOriginal_img() {
                    return original_img;
                }

                public String getSpec_key_name() {
                    return spec_key_name;
                }

                public int getRec_id() {
                    return rec_id;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public int getComment_id() {
                    return comment_id;
                }

                public int getIs_comment() {
                    return is_comment;
                }
            }

            /**
             * The other party of the order as the seller list shows it.
             */
            public static class SellerInfoBean {
                private String head_pic;
                private String nickname;

                public String getHead_pic() {
                    return head_pic;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
