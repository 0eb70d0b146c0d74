/*
 * Stand-in for the closed TuSDK engine enum org.lasque.tusdk.impl.TuAnimType: how a screen comes
 * in or goes out.
 */
package org.lasque.tusdk.impl;

public enum TuAnimType
{
    push(android.R.anim.slide_in_left), pop(android.R.anim.slide_out_right), fade(android.R.anim.fade_in);

    private final int mAnimId;

    TuAnimType(int animId)
    {
        mAnimId = animId;
    }

    /** The window animation resource */
    public int getAnimId()
    {
        return mAnimId;
    }
}
