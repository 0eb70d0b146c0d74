/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry here serves: the base
 * of the responses WeChat sends back to an app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /** Which kind of request this answers (a ConstantsAPI.COMMAND_* value). */
    public abstract int getType();
}
