/*
 * Response body for the user's circles: besides the shared base response fields, it carries the
 * list of CircleBean entries in content.
 */
package com.selvirix.yangtuoke.publish.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 我的圈子响应体
 */

public class CircleResponse extends BaseResponse{
    List<CircleBean> content;

    public List<CircleBean> getContent() {
        return content;
    }

    public void setContent(List<CircleBean> content) {
        this.content = content;
    }
}
