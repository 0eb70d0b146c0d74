package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of /user/homepage: the header of a user's home page.
 */
public class HomePageResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Profile header of one user. sex is 1 male, 2 female, else unknown; is_follow is 1 when the
     * signed-in user follows this one and is flipped locally after a follow reply.
     */
    public static class ContentBean {
        private String head_pic;
        private String nickname;
        private String signature;
        private String resident;
        private int sex;
        private int follow_count;
        private int collect_count;
        private int fans_count;
        private int credit_point;
        private int is_black;
        private int is_real;
        private String level_name;
        private int is_follow;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getResident() {
            return resident;
        }

        public int getSex() {
            return sex;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getCredit_point() {
            return credit_point;
        }

        public int getIs_black() {
            return is_black;
        }

        public int getIs_real() {
            return is_real;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
