package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/get_all_theme and of the hot-circle list: circles a user may follow.
 */
public class ChooseCircleResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One circle. check is not sent by the server: it is the tick a picking list keeps per row.
     */
    public static class ContentBean {
        private String img;
        private String name;
        private int theme_id;
        private int is_follow;
        private boolean check;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getTheme_id() {
            return theme_id;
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
