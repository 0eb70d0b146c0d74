/*
 * Stand-in for the closed TuSDK engine enum org.lasque.tusdk.core.utils.hardware.InterfaceOrientation:
 * the device orientation.
 */
package org.lasque.tusdk.core.utils.hardware;

public enum InterfaceOrientation
{
    Portrait(0), LandscapeLeft(90), PortraitUpsideDown(180), LandscapeRight(270);

    private final int mDegree;

    InterfaceOrientation(int degree)
    {
        mDegree = degree;
    }

    public int getDegree()
    {
        return mDegree;
    }
}
