package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 商品评论
 * Reply of /goods/get_comments. The comments sit at the top level under comment_list, not under
 * content.
 */
public class GoodsCommentDetailResponse extends BaseResponse {
    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public static class CommentListBean {
        private String head_pic;
        private String nickname;
        private String content;
        /**
         * Seconds since the epoch.
         */
        private long add_time;
        /**
         * Stars given to the goods, 1 to 5.
         */
        private int goods_rank;
        /**
         * Pictures attached to the comment, as server paths.
         */
        private List<String> img;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public long getAdd_time() {
            return add_time;
        }

        public int getGoods_rank() {
            return goods_rank;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
