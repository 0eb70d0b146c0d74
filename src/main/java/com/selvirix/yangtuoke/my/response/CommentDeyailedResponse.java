package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/comment_info: one review in full.
 */
public class CommentDeyailedResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * One review with its three star ranks (goods, delivery, service) and photo paths.
     */
    public static class ContentBean {
        private int goods_id;
        private String nickname;
        private String order_sn;
        private Object spec_key_name;
        private String goods_price;
        private String goods_name;
        private String content;
        private String head_pic;
        private String original_img;
        private int goods_rank;
        private int deliver_rank;
        private int service_rank;
        private List<String> img;

        public int getGoods_id() {
            return goods_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public Object getSpec_key_name() {
            return spec_key_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getGoods_rank() {
            return goods_rank;
        }

        public int getDeliver_rank() {
            return deliver_rank;
        }

        public int getService_rank() {
            return service_rank;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
