package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /User/cicle_list as the circle message screen reads it: follows, replies, likes and
 * collections, each with the note it is about.
 */
public class YangQuanMessageResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One message. type names what happened; title, note_content and coverimg describe the note;
     * parent_id is nonzero for a reply to a comment; add_time is in seconds; is_follow is 1 when
     * the user already follows the sender.
     */
    public static class ContentBean {
        private String type;
        private String head_pic;
        private String content;
        private String note_content;
        private String title;
        private int add_time;
        private String coverimg;
        private String reply_head_pic;
        private int is_follow;
        private String reply_nickname;
        private String nickname;
        private int parent_id;
        private String reply_content;
        private int note_id;

        public String getType() {
            return type;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getNote_content() {
            return note_content;
        }

        public String getTitle() {
            return title;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getReply_head_pic() {
            return reply_head_pic;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getReply_content() {
            return reply_content;
        }

        public int getNote_id() {
            return note_id;
        }
    }
}
