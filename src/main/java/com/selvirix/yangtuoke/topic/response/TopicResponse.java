package com.selvirix.yangtuoke.topic.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/notelist: one page of the hot or the follow feed.
 */
public class TopicResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<ThemelistBean> themelist;

        public List<ThemelistBean> getThemelist() {
            return themelist;
        }

        /**
         * One post of the feed. type 1 is an image note, 2 a video note (src holds the video URL).
         * The is_* flags are 1 for yes and 0 for no; addtime comes already formatted for display.
         */
        public static class ThemelistBean {
            private int note_id;
            private int user_id;
            private int type;
            private String title;
            private String describe;
            private String coverimg;
            private String head_pic;
            private String nickname;
            private String addtime;
            private int reply_count;
            private int visit_num;
            private int zan_count;
            private int collect_count;
            private int is_zan;
            private int is_collect;
            private int is_follow;
            private int is_reply;
            private int is_red_packet;
            private List<String> src;
            private List<ReplyInfoBean> reply_info;

            public int getNote_id() {
                return note_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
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

            public int getReply_count() {
                return reply_count;
            }

            public int getVisit_num() {
                return visit_num;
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

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public int getIs_reply() {
                return is_reply;
            }

            public int getIs_red_packet() {
                return is_red_packet;
            }

            public List<String> getSrc() {
                return src;
            }

            public List<ReplyInfoBean> getReply_info() {
                return reply_info;
            }

            /**
             * A comment shown under the post: who wrote it and what. addtime is in Unix seconds.
             */
            public static class ReplyInfoBean {
                private int note_id;
                private String reply_name;
                private String content;
                private int addtime;

                public int getNote_id() {
                    return note_id;
                }

                public void setNote_id(int note_id) {
                    this.note_id = note_id;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setAddtime(int addtime) {
                    this.addtime = addtime;
                }
            }
        }
    }
}
