package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /Order/order_detail, read by the buyer and seller order screens and the pay screen.
 */
public class SellerOrderDetailResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * order_action is the order's action log; the screens only test it for null, which marks a
     * reply without an order. The three lists are the status label tables.
     */
    public static class ContentBean {
        private OrderInfoBean order_info;
        private Object order_action;
        private List<String> order_status;
        private List<String> pay_status;
        private List<String> shipping_status;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public Object getOrder_action() {
            return order_action;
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
         * The order: times are in seconds (ideal_time is when it was shipped), prices are text
         * as the server formats them.
         */
        public static class OrderInfoBean {
            private int order_id;
            private String order_sn;
            private int order_status;
            private int pay_status;
            private int shipping_status;
            private int add_time;
            private int pay_time;
            private int confirm_time;
            private int ideal_time;
            private String consignee;
            private String address;
            private String pay_name;
            private String user_note;
            private String goods_price;
            private String shipping_price;
            private String bonus;
            private String coupon_price;
            private List<GoodsListBean> goods_list;
            private UserInfoBean user_info;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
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

            public int getPay_time() {
                return pay_time;
            }

            public int getConfirm_time() {
                return confirm_time;
            }

            public int getIdeal_time() {
                return ideal_time;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getAddress() {
                return address;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getUser_note() {
                return user_note;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getShipping_price() {
                return shipping_price;
            }

            public String getBonus() {
                return bonus;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            /**
             * One item of the order.
             */
            public static class GoodsListBean {
                private int goods_id;
                private String goods_name;
                private String goods_price;
                private String original_img;
                private String spec_key_name;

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
            }

            /**
             * The user shown at the top of the order.
             */
            public static class UserInfoBean {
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
