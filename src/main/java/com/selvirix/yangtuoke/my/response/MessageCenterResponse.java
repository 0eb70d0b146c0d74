package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/myMessage: the newest entry and unread count of each message kind, and the users
 * the user has private conversations with.
 */
public class MessageCenterResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private SysMessageBean sys_message;
        private CicleMessageBean cicle_message;
        private OrderMessageBean order_message;
        private LetterMessageBean letter_message;

        public SysMessageBean getSys_message() {
            return sys_message;
        }

        public CicleMessageBean getCicle_message() {
            return cicle_message;
        }

        public OrderMessageBean getOrder_message() {
            return order_message;
        }

        public LetterMessageBean getLetter_message() {
            return letter_message;
        }

        /**
         * Notices from the service: unread count, newest text and its time (seconds).
         */
        public static class SysMessageBean {
            private int send_time;
            private int allcount;
            private String message;

            public int getSend_time() {
                return send_time;
            }

            public int getAllcount() {
                return allcount;
            }

            public String getMessage() {
                return message;
            }
        }

        /**
         * Circle messages: unread count and time of the newest (seconds).
         */
        public static class CicleMessageBean {
            private int allcount;
            private int addtime;

            public int getAllcount() {
                return allcount;
            }

            public int getAddtime() {
                return addtime;
            }
        }

        /**
         * Order notices: unread count, time of the newest (seconds) and what it says (action_status
         * 1 to 6).
         */
        public static class OrderMessageBean {
            private int log_time;
            private int allcount;
            private int action_status;

            public int getLog_time() {
                return log_time;
            }

            public int getAllcount() {
                return allcount;
            }

            public int getAction_status() {
                return action_status;
            }
        }

        /**
         * Private conversations, one entry per other user.
         */
        public static class LetterMessageBean {
            private List<UserBean> user;

            public List<UserBean> getUser() {
                return user;
            }

            /**
             * The other user of a conversation, its newest message and time (seconds), and how
             * many messages are unread.
             */
            public static class UserBean {
                private String head_pic;
                private String nickname;
                private String content;
                private int addtime;
                private int count;
                private int from_user_id;

                public String getHead_pic() {
                    return head_pic;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getContent() {
                    return content;
                }

                public int getAddtime() {
                    return addtime;
                }

                public int getCount() {
                    return count;
                }

                public int getFrom_user_id() {
                    return from_user_id;
                }
            }
        }
    }
}
