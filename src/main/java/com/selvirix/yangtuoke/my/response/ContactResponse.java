package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of /index/mailList (upload of the phone's contacts): only the shared code and msg.
 */
public class ContactResponse extends BaseResponse {
}
