package com.selvirix.yangtuoke.topic.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of /theme/themeinfo: one circle with its picture, description and counts.
 */
public class CircleDetailResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * content is the circle's description; is_follow is 1 when the user follows the circle.
     */
    public static class ContentBean {
        private int theme_id;
        private String name;
        private String img;
        private String content;
        private int note_count;
        private int follow_count;
        private int is_follow;

        public int getTheme_id() {
            return theme_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public int getNote_count() {
            return note_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
