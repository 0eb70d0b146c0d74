package com.selvirix.yangtuoke.common.Response;

/**
 * A reply whose content is a number, e.g. the new state (1 on, 0 off) after a like, collect or
 * follow toggle.
 */
public class BaseWithContentResponse extends BaseResponse {

    private int content;

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
