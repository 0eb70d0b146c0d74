package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /User/cicle_list: one page of circle messages (replies, likes and collections of the
 * user's notes and comments).
 */
public class SystemMessageResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One message: type names what happened, user_id and nickname who did it, note_id the note it
     * is about; addtime is in seconds.
     */
    public static class ContentBean {
        private String type;
        private String content;
        private String nickname;
        private int addtime;
        private int note_id;
        private int user_id;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getNote_id() {
            return note_id;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
