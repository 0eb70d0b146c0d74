package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /User/coupon_list: one page of the user's coupons of one status.
 */
public class CouponsResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One coupon: its value (money), the order amount it needs (condition), its description and
     * the period it can be used in (seconds).
     */
    public static class ContentBean {
        private String condition;
        private String money;
        private String desc;
        private int use_start_time;
        private int use_end_time;

        public String getCondition() {
            return condition;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public int getUse_start_time() {
            return use_start_time;
        }

        public int getUse_end_time() {
            return use_end_time;
        }
    }
}
