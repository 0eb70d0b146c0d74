package com.selvirix.yangtuoke.common.Response;

/**
 * A reply whose content is a string, e.g. the text of a posted comment, a payment order string or
 * an id.
 */
public class BaseWithCommentResponse extends BaseResponse {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
