package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/friend_follow: users recommended to follow.
 */
public class ChooseUserResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One recommended user with the number of notes and fans. check is not sent by the server:
     * it is the tick a picking list keeps per row.
     */
    public static class ContentBean {
        private int user_id;
        private String head_pic;
        private String nickname;
        private int note;
        private int fans;
        private int is_follow;
        private boolean check;

        public int getUser_id() {
            return user_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNote() {
            return note;
        }

        public int getFans() {
            return fans;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
