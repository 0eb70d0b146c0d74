package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/my_order_action: one page of notices about the user's orders.
 */
public class OrderHleperResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One notice: the order it is about (order_sn), what happened (action_status 1 to 6, as in
     * the message centre) and when (log_time, in seconds).
     */
    public static class ContentBean {
        private String order_sn;
        private int action_status;
        private int log_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getAction_status() {
            return action_status;
        }

        public int getLog_time() {
            return log_time;
        }
    }
}
