package com.selvirix.yangtuoke.shopping.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * 提交订单
 * Reply of the order submit: its code, message and the ids of the orders made (one per seller).
 */
public class CartToSubmitOrderResponse extends BaseResponse {
    private List<Integer> content;

    public List<Integer> getContent() {
        return content;
    }
}
