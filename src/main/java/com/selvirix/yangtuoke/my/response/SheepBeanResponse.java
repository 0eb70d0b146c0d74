package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/user_wallet with type 2: the user's sheep beans and their log.
 */
public class SheepBeanResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String sheepbean;
        private List<LogBean> log;

        public String getSheepbean() {
            return sheepbean;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /**
         * One change of the sheep beans: the amount (with a minus sign when spent), when
         * (change_time, in seconds) and what it was for.
         */
        public static class LogBean {
            private String sheepbean;
            private int change_time;
            private String desc;

            public String getSheepbean() {
                return sheepbean;
            }

            public int getChange_time() {
                return change_time;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
