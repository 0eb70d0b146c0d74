package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /user/talk_list: the private messages between the user and one other user, oldest
 * first.
 */
public class LetterMessageResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One message: who sent it (id and avatar), its text and when (addtime, in seconds). A message
     * just sent is built locally with the same fields.
     */
    public static class ContentBean {
        private int addtime;
        private int from_user_id;
        private String content;
        private String from_head_pic;

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getFrom_user_id() {
            return from_user_id;
        }

        public void setFrom_user_id(int from_user_id) {
            this.from_user_id = from_user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFrom_head_pic() {
            return from_head_pic;
        }

        public void setFrom_head_pic(String from_head_pic) {
            this.from_head_pic = from_head_pic;
        }
    }
}
