/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.secret.SdkValid: the licence
 * check of the paid features. No licence is installed in this app and the stand-in validates
 * none, so the paid features stay off.
 */
package org.lasque.tusdk.core.secret;

public class SdkValid
{
    public static final SdkValid shared = new SdkValid();

    private SdkValid()
    {
    }

    /** The brush (smudge) tool needs a licence that grants it: refused. */
    public boolean smudgeEnabled()
    {
        return false;
    }
}
