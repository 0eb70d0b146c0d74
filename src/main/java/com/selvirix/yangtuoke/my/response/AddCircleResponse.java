package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of the add-circle request; content is the id of the new circle.
 */
public class AddCircleResponse extends BaseResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
