package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/my_comment: the reviews the user wrote.
 */
public class MyCommentResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One review by the user and the goods it is about; add_time is in seconds.
     */
    public static class ContentBean {
        private String content;
        private String head_pic;
        private int add_time;
        private String nickname;
        private String original_img;
        private String goods_remark;
        private String goods_name;

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
