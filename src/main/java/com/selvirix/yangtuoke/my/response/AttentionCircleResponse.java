package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/myAttention with type 2: the circles someone follows.
 */
public class AttentionCircleResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * followed holds the circles in the order the server sends them.
     */
    public static class ContentBean {
        private List<FollowedBean> followed;

        public List<FollowedBean> getFollowed() {
            return followed;
        }

        /**
         * One followed circle: its id, name and picture path.
         */
        public static class FollowedBean {
            private int theme_id;
            private String name;
            private String img;

            public int getTheme_id() {
                return theme_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
