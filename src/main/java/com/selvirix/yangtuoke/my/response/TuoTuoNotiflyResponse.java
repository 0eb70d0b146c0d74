package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/sys_info: the notices the service sent to the user.
 */
public class TuoTuoNotiflyResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One notice: its text, when it was sent (send_time, in seconds), its record id and its read
     * status.
     */
    public static class ContentBean {
        private String message;
        private int send_time;
        private int rec_id;
        private int status;

        public String getMessage() {
            return message;
        }

        public int getSend_time() {
            return send_time;
        }

        public int getRec_id() {
            return rec_id;
        }

        public int getStatus() {
            return status;
        }
    }
}
