/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves: the types
 * of the requests and responses exchanged with WeChat.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    /** The type of a pay request and of its response. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
