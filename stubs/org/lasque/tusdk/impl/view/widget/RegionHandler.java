/*
 * Stand-in for the closed TuSDK engine interface org.lasque.tusdk.impl.view.widget.RegionHandler:
 * the capture region of the camera preview.
 */
package org.lasque.tusdk.impl.view.widget;

import android.graphics.RectF;

import org.lasque.tusdk.core.struct.TuSdkSize;

public interface RegionHandler
{
    void setRatio(float ratio);

    float getRatio();

    void setWrapSize(TuSdkSize size);

    /** The region as fractions (0-1) of the preview. */
    RectF getRectPercent();
}
