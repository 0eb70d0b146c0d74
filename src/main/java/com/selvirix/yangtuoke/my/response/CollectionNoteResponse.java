package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/myCollect for notes: the notes a user collected.
 */
public class CollectionNoteResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<CollectNoteBean> collect_note;

        public List<CollectNoteBean> getCollect_note() {
            return collect_note;
        }

        /**
         * One collected note with its author and counts. type is 1 for an image-text note and 2
         * for a video; addtime is in seconds; is_collect is 1 while the viewer still collects it.
         */
        public static class CollectNoteBean {
            private int note_id;
            private int type;
            private int is_collect;
            private String coverimg;
            private String head_pic;
            private String title;
            private String nickname;
            private String addtime;
            private int visit_num;
            private int comment;
            private int zan;
            private int collect;

            public int getNote_id() {
                return note_id;
            }

            public int getType() {
                return type;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public String getCoverimg() {
                return coverimg;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getTitle() {
                return title;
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

            public int getComment() {
                return comment;
            }

            public int getZan() {
                return zan;
            }

            public int getCollect() {
                return collect;
            }
        }
    }
}
