package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * 提交订单
 * Reply of the order submit; only its code and message are read.
 */
public class CartToSubmitOrderResponse extends BaseResponse {
}
