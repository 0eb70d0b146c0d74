package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/my_goods_comment: reviews left on the seller's goods.
 */
public class SellerGoodsCommentResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One review: who wrote it, its text and time (seconds), and the goods it is about.
     */
    public static class ContentBean {
        private int comment_id;
        private String content;
        private String head_pic;
        private String nickname;
        private int add_time;
        private String original_img;
        private String goods_name;

        public int getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
