package com.selvirix.yangtuoke.topic.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/get_repaly: one page of the comments on a note, each with its replies.
 */
public class PostCommentResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A comment on the note. reply_id is the comment's own id (the parent_id of an answer to it);
     * reply_name and reply_head_pic are its writer's. addtime is in Unix seconds.
     */
    public static class ContentBean {
        private int reply_id;
        private int note_id;
        private int user_id;
        private String reply_name;
        private String reply_head_pic;
        private String content;
        private int addtime;
        private int zan_count;
        private int is_zan;
        private List<ReplyInfoBean> reply_info;

        public int getReply_id() {
            return reply_id;
        }

        public int getNote_id() {
            return note_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public String getReply_head_pic() {
            return reply_head_pic;
        }

        public void setReply_head_pic(String reply_head_pic) {
            this.reply_head_pic = reply_head_pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getZan_count() {
            return zan_count;
        }

        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        public void setReply_info(List<ReplyInfoBean> reply_info) {
            this.reply_info = reply_info;
        }

        /**
         * An answer to the comment, with the same fields as a comment.
         */
        public static class ReplyInfoBean {
            private int reply_id;
            private int note_id;
            private int user_id;
            private String reply_name;
            private String reply_head_pic;
            private String content;
            private int addtime;
            private int zan_count;
            private int is_zan;

            public int getReply_id() {
                return reply_id;
            }

            public int getNote_id() {
                return note_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            public String getReply_head_pic() {
                return reply_head_pic;
            }

            public void setReply_head_pic(String reply_head_pic) {
                this.reply_head_pic = reply_head_pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAddtime() {
                return addtime;
            }

            public void setAddtime(int addtime) {
                this.addtime = addtime;
            }

            public int getZan_count() {
                return zan_count;
            }

            public void setZan_count(int zan_count) {
                this.zan_count = zan_count;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }
        }
    }
}
