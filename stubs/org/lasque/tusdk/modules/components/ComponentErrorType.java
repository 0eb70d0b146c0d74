/*
 * Stand-in for the closed TuSDK engine enum org.lasque.tusdk.modules.components.ComponentErrorType.
 */
package org.lasque.tusdk.modules.components;

public enum ComponentErrorType
{
    TypeInputImageEmpty("Can not find input image"),
    TypeNotFoundSDCard("Can not find the storage"),
    TypeStorageSpaceNotEnough("Not enough storage space"),
    TypeUnsupportCamera("The device has no camera");

    private final String mMsg;

    ComponentErrorType(String msg)
    {
        mMsg = msg;
    }

    public String getMsg()
    {
        return mMsg;
    }

    public Error getError()
    {
        return new Error(mMsg);
    }
}
