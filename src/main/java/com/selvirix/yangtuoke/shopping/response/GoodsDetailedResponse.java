package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 商品详情
 * Reply of /goods/goodsInfo/: the goods, its seller and its specs.
 */
public class GoodsDetailedResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private GoodinfoBean goodinfo;
        private SellerinfoBean sellerinfo;
        /**
         * Specs the goods is sold in, each with its price and stock.
         */
        private List<FilterSpecBean> filter_spec;

        public GoodinfoBean getGoodinfo() {
            return goodinfo;
        }

        public SellerinfoBean getSellerinfo() {
            return sellerinfo;
        }

        public List<FilterSpecBean> getFilter_spec() {
            return filter_spec;
        }

        public static class GoodinfoBean {
            private int goods_id;
            /**
             * Owner of the goods.
             */
            private int user_id;
            private String good_name;
            private String goods_name;
            private String content;
            private String original_img;
            private List<String> images;
            private String brand_name;
            private String market_price;
            private String price;
            private String shop_price;
            private String shipping_price;
            /**
             * 1 free shipping, 0 not.
             */
            private int is_free_shipping;
            private int store_count;
            /**
             * Number of sales.
             */
            private int seller_count;
            /**
             * 1 when the user has collected the goods.
             */
            private int is_collect;
            private int nice_count;
            private int normal_count;
            private int bad_count;
            private String keywords;
            private List<String> label;
            private int cat_id;
            private String goods_category;
            private int country_id;
            private String country;
            private int location_id;
            /**
             * Hours within which the goods are shipped.
             */
            private String send_date;

            public int getGoods_id() {
                return goods_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getContent() {
                return content;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public List<String> getImages() {
                return images;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getShipping_price() {
                return shipping_price;
            }

            public int getIs_free_shipping() {
                return is_free_shipping;
            }

            public int getStore_count() {
                return store_count;
            }

            public int getSeller_count() {
                return seller_count;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public int getNice_count() {
                return nice_count;
            }

            public int getNormal_count() {
                return normal_count;
            }

            public int getBad_count() {
                return bad_count;
            }

            public String getKeywords() {
                return keywords;
            }

            public List<String> getLabel() {
                return label;
            }

            public int getCat_id() {
                return cat_id;
            }

            public String getGoods_category() {
                return goods_category;
            }

            public int getCountry_id() {
                return country_id;
            }

            public String getCountry() {
                return country;
            }

            public int getLocation_id() {
                return location_id;
            }

            public String getSend_date() {
                return send_date;
            }
        }

        public static class SellerinfoBean {
            private int seller_id;
            private String nickname;
            private String head_pic;
            private String level_name;
            private String credit;
            /**
             * Share of good reviews, in percent.
             */
            private double comment_per;
            /**
             * Deposit paid; "0.00" when none.
             */
            private String is_deposit;
            /**
             * 1 black card holder.
             */
            private int is_black;
            /**
             * 1 real-name verified.
             */
            private int is_real;
            /**
             * 1 when the user follows the seller.
             */
            private int is_follow;

            public int getSeller_id() {
                return seller_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getCredit() {
                return credit;
            }

            public double getComment_per() {
                return comment_per;
            }

            public String getIs_deposit() {
                return is_deposit;
            }

            public int getIs_black() {
                return is_black;
            }

            public int getIs_real() {
                return is_real;
            }

            public int getIs_follow() {
                return is_follow;
            }
        }

        public static class FilterSpecBean {
            private String special_name;
            private String special_price;
            private int store_count;

            public String getSpecial_name() {
                return special_name;
            }

            public String getSpecial_price() {
                return special_price;
            }

            public int getStore_count() {
                return store_count;
            }
        }
    }
}
