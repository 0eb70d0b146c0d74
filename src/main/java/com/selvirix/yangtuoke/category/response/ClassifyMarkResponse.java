package com.selvirix.yangtuoke.category.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/note_tag: one page of note tags (type 1) or brand tags (type 2).
 */
public class ClassifyMarkResponse extends BaseResponse {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One tag; its name is the text searched for when the tag is tapped.
     */
    public static class ContentBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
