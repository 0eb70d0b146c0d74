package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 确认订单
 * Order preview: the goods to buy, their total and the default delivery address.
 */
public class ConfirmOrderResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String total_price;
        private AddressBean address;
        private List<GoodsBean> goods;

        public String getTotal_price() {
            return total_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class AddressBean {
            private int address_id;
            private String consignee;
            private String mobile;
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;

            public int getAddress_id() {
                return address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class GoodsBean {
            private int goods_id;
            private int item_id;
            private String goods_name;
            /**
             * Name of the chosen spec, shown under the goods name.
             */
            private String item;
            private String price;
            private int num;
            private String imgs;

            public int getGoods_id() {
                return goods_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getItem() {
                return item;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public String getImgs() {
                return imgs;
            }
        }
    }
}
