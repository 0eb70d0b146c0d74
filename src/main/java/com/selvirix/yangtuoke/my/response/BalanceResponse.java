package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/user_wallet with type 0: the user's balance and its log. Serializable because the
 * balance screen hands it to the detail screen in an Intent.
 */
public class BalanceResponse extends BaseResponse implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String user_money;
        private List<LogBean> log;

        public String getUser_money() {
            return user_money;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /**
         * One change of the balance: the amount (negative when money went out), when
         * (change_time, in seconds) and what it was for.
         */
        public static class LogBean implements Serializable {
            private String user_money;
            private int change_time;
            private String desc;

            public String getUser_money() {
                return user_money;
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
