package com.selvirix.yangtuoke.category.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/all_hot_tag: the texts of the hot search tags.
 */
public class HotMarkResponse extends BaseResponse {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
