package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /Order/refund_goods_info as the seller sees one after-sale request.
 */
public class ReturnGoodsDetailedResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<OrderListsBean> order_lists;

        public List<OrderListsBean> getOrder_lists() {
            return order_lists;
        }

        /**
         * One after-sale request: type is the kind asked for, status runs from -2 (cancelled by
         * the buyer) to 3 (done); times are in seconds.
         */
        public static class OrderListsBean {
            private int id;
            private int type;
            private int status;
            private int goods_id;
            private String head_pic;
            private String nickname;
            private String original_img;
            private String order_sn;
            private Object describe;
            private String spec_key;
            private String goods_price;
            private int addtime;
            private int refund_time;
            private String refund_money;
            private String remark;
            private String refund_mark;
            private List<String> imgs;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public Object getDescribe() {
                return describe;
            }

            public String getSpec_key() {
                return spec_key;
            }

            public String getGoods_price() {
                return goods_price;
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

            public String getRemark() {
                return remark;
            }

            public String getRefund_mark() {
                return refund_mark;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
