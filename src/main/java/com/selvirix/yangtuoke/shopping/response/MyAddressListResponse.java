package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 * The entries are Serializable because the list is passed between screens as an Intent extra.
 */
public class MyAddressListResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private int address_id;
        private String consignee;
        private String mobile;
        private int province;
        private String province_name;
        private int city;
        private String city_name;
        private int district;
        private String district_name;
        private String address;
        /**
         * 1 is the default address.
         */
        private int is_default;

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public int getProvince() {
            return province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public int getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
