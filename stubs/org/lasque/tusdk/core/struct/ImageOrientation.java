/*
 * Stand-in for the closed TuSDK engine's image orientation: how a texture is turned.
 */
package org.lasque.tusdk.core.struct;

public enum ImageOrientation
{
    Up, Down, Left, Right, UpMirrored, DownMirrored, LeftMirrored, RightMirrored;

    /** Whether width and height swap. */
    public boolean isTransposed()
    {
        return this == Left || this == Right || this == LeftMirrored || this == RightMirrored;
    }
}
