package com.selvirix.yangtuoke.category.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * A list of notes, as the note searches and note lists (recommended notes, a circle's or a user's
 * notes) return it.
 */
public class MyNoteResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One note card. type 1 is an image note, 2 a video note; status 0 marks a note still under
     * review. addtime is in Unix seconds; the is_* flags are 1 for yes and 0 for no.
     */
    public static class ContentBean {
        private int note_id;
        private int user_id;
        private int type;
        private int status;
        private String title;
        private String coverimg;
        private String head_pic;
        private String nickname;
        private String addtime;
        private int visit_num;
        private int reply_count;
        private int zan_count;
        private int collect_count;
        private int is_zan;
        private int is_collect;

        public int getNote_id() {
            return note_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public int getReply_count() {
            return reply_count;
        }

        public int getZan_count() {
            return zan_count;
        }

        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
