package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/letter_list: the user's private conversations.
 */
public class MyPrivateMessageResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One conversation (talk_id) with the other user's avatar and nickname, and its newest message
     * and time (addtime, in seconds).
     */
    public static class ContentBean {
        private int talk_id;
        private String head_pic;
        private String nickname;
        private String content;
        private int addtime;

        public int getTalk_id() {
            return talk_id;
        }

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
    }
}
