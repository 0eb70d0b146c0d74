package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 购物车列表
 * One entry per cart line; goods_num and selected are changed locally and sent back to the server
 * as cart_info.
 */
public class CartResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private int goods_num;
        /**
         * 1 selected, 0 not selected.
         */
        private int selected;
        private String goods_name;
        private String goods_price;
        private GoodsBean goods;

        public int getId() {
            return id;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String original_img;

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
