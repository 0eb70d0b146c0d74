package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Goods list of a user, of a note or of a search.
 */
public class NoteGoodsResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One goods item. is_on_sale is 0 under review, 1 approved, 2 deleted by the user, 3 frozen;
     * last_update is in seconds; is_collect marks a collected (or, when picking, a chosen) item.
     */
    public static class ContentBean {
        private int goods_id;
        private String goods_name;
        private String shop_price;
        private String market_price;
        private int sale_count;
        private String original_img;
        private int is_on_sale;
        private String last_update;
        private int is_collect;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getSale_count() {
            return sale_count;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getIs_on_sale() {
            return is_on_sale;
        }

        public String getLast_update() {
            return last_update;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
