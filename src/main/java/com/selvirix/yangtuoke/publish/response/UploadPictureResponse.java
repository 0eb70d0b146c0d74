package com.selvirix.yangtuoke.publish.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 上传图片
 * Reply of /index/upload: the server paths of the uploaded files, in upload order.
 */
public class UploadPictureResponse extends BaseResponse {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
