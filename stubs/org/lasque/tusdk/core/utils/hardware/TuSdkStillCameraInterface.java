/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface: a still camera.
 */
package org.lasque.tusdk.core.utils.hardware;

import org.lasque.tusdk.core.struct.TuSdkSize;

public interface TuSdkStillCameraInterface
{
    void setOutputSize(TuSdkSize size);

    TuSdkStillCameraAdapter adapter();

    void setAutoReleaseAfterCaptured(boolean autoRelease);

    void setUnifiedParameters(boolean unified);

    void setPreviewEffectScale(float scale);

    void setDisableMirrorFrontFacing(boolean disable);

    void setEnableFaceDetection(boolean enable);

    boolean canSupportFlash();

    boolean isFrontFacingCameraPresent();

    boolean isBackFacingCameraPresent();

    void startCameraCapture();

    void stopCameraCapture();
}
