/*
 * Holds the invitation reply, made of the BaseResponse fields plus one content object. That object
 * carries two share strings and a share count, with plain getters and setters.
 */
package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

public class MyInvitaonResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Nested static, so it can be created without an outer MyInvitaonResponse instance.
     */
    public static class ContentBean {
        private String share_url;
        private String share_url_core;
        /**
         * A primitive int, so it reads 0 until something sets it, never null.
         */
        private int share_count;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url_core() {
            return share_url_core;
        }

        public void setShare_url_core(String share_url_core) {
            this.share_url_core = share_url_core;
        }

        public int getShare_count() {
            return share_count;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }
    }
}
