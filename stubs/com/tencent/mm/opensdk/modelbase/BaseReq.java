/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves: the base
 * of the requests an app sends to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
