package com.selvirix.yangtuoke.topic.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/noteinfo: one note with its author, counts, reward and circles.
 */
public class NoteDetailResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private NoteinfoBean noteinfo;
        private int note_goods_count;
        private RewardBean reward;
        private List<ThemeListBean> theme_list;

        public NoteinfoBean getNoteinfo() {
            return noteinfo;
        }

        public int getNote_goods_count() {
            return note_goods_count;
        }

        /**
         * The red packet put on the note, or null (or reward_id 0) when there is none.
         */
        public RewardBean getReward() {
            return reward;
        }

        public List<ThemeListBean> getTheme_list() {
            return theme_list;
        }

        /**
         * The note itself. content is the URL of the note body page; src the image URLs of an
         * image note or the video URL of a video note. addtime is in Unix seconds.
         * platform_type 0 marks a note written in the app.
         */
        public static class NoteinfoBean {
            private int note_id;
            private int user_id;
            private int platform_type;
            private String title;
            private String describe;
            private String keywords;
            private String content;
            private String coverimg;
            private String head_pic;
            private String nickname;
            private String addtime;
            private List<String> src;
            private int collect_count;
            private int zan_count;
            private int reply_count;
            private int fans_count;
            private int visit_num;
            private int is_zan;
            private int is_collect;
            private int is_follow;

            public int getNote_id() {
                return note_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getPlatform_type() {
                return platform_type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getContent() {
                return content;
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

            public List<String> getSrc() {
                return src;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public int getZan_count() {
                return zan_count;
            }

            public int getReply_count() {
                return reply_count;
            }

            public int getFans_count() {
                return fans_count;
            }

            public int getVisit_num() {
                return visit_num;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }

        public static class RewardBean {
            private int reward_id;

            public int getReward_id() {
                return reward_id;
            }
        }

        /**
         * A circle the note was posted in.
         */
        public static class ThemeListBean {
            private int theme_id;
            private String name;

            public int getTheme_id() {
                return theme_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
