package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /Order/my_refund_goods with type 2: after-sale requests on the seller's goods.
 */
public class ServiceGoodsResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One request: status runs from -2 (cancelled by the buyer) to 3 (done); addtime is in seconds.
     */
    public static class ContentBean {
        private int id;
        private String goods_name;
        private String original_img;
        private String spec_key_name;
        private String goods_price;
        private int goods_num;
        private int addtime;
        private int status;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
