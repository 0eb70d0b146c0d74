package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Collected goods of a user, as the collection goods list reads them.
 */
public class CollectGoodsResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<GoodsinfoBean> goodsinfo;

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        /**
         * One collected goods item: id, name, picture and price.
         */
        public static class GoodsinfoBean {
            private int goods_id;
            private String goods_name;
            private String original_img;
            private String shop_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getShop_price() {
                return shop_price;
            }
        }
    }
}
