package com.selvirix.yangtuoke.category.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/search_users: the users whose name matches the search term.
 */
public class SearchUserResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One user with the number of notes and fans; is_follow is 1 when the viewer follows them.
     */
    public static class ContentBean {
        private int user_id;
        private String head_pic;
        private String nickname;
        private int note_count;
        private int fans_count;
        private int is_follow;

        public int getUser_id() {
            return user_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNote_count() {
            return note_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
