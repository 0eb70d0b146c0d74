package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/myAttention with type 1: the users someone follows.
 */
public class AttentionResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One followed user.
     */
    public static class ContentBean {
        private int user_id;
        private String head_pic;
        private String nickname;
        private String signature;

        public int getUser_id() {
            return user_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }
    }
}
