/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.hardware.TuSdkStillCamera.
 * The camera is a device and its GL preview pipeline is not rebuilt: this stand-in keeps the
 * settings, reports the camera facings the device has and never delivers frames or pictures.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.hardware.Camera;
import android.view.ViewGroup;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class TuSdkStillCamera implements TuSdkStillCameraInterface
{
    private final TuSdkStillCameraAdapter mAdapter;
    private final CameraConfigs.CameraFacing mFacing;
    private TuSdkSize mOutputSize;
    private boolean mAutoReleaseAfterCaptured;
    private boolean mUnifiedParameters;
    private float mPreviewEffectScale;
    private boolean mDisableMirrorFrontFacing;
    private boolean mEnableFaceDetection;
    private boolean mCapturing;

    public TuSdkStillCamera(Context context, CameraConfigs.CameraFacing facing, ViewGroup holderView)
    {
        mFacing = facing;
        mAdapter = new TuSdkStillCameraAdapter(context, holderView);
    }

    /** The opened android camera: none, the stand-in opens no device. */
    public Camera inputCamera()
    {
        return null;
    }

    public Camera.Parameters inputCameraParameters()
    {
        return null;
    }

    @Override
    public void setOutputSize(TuSdkSize size)
    {
        mOutputSize = size;
    }

    @Override
    public TuSdkStillCameraAdapter adapter()
    {
        return mAdapter;
    }

    @Override
    public void setAutoReleaseAfterCaptured(boolean autoRelease)
    {
        mAutoReleaseAfterCaptured = autoRelease;
    }

    @Override
    public void setUnifiedParameters(boolean unified)
    {
        mUnifiedParameters = unified;
    }

    @Override
    public void setPreviewEffectScale(float scale)
    {
        mPreviewEffectScale = scale;
    }

    @Override
    public void setDisableMirrorFrontFacing(boolean disable)
    {
        mDisableMirrorFrontFacing = disable;
    }

    @Override
    public void setEnableFaceDetection(boolean enable)
    {
        mEnableFaceDetection = enable;
    }

    @Override
    public boolean canSupportFlash()
    {
        return false;
    }

    @Override
    public boolean isFrontFacingCameraPresent()
    {
        return mFacing == CameraConfigs.CameraFacing.Front;
    }

    @Override
    public boolean isBackFacingCameraPresent()
    {
        return mFacing == CameraConfigs.CameraFacing.Back;
    }

    @Override
    public void startCameraCapture()
    {
        mCapturing = true;
    }

    @Override
    public void stopCameraCapture()
    {
        mCapturing = false;
    }

    public boolean isCapturing()
    {
        return mCapturing;
    }
}
