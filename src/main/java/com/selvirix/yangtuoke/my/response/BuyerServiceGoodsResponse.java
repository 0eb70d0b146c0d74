/*
 * Declares an empty response type with no fields or methods.
 */
package com.selvirix.yangtuoke.my.response;

public class BuyerServiceGoodsResponse {


}
