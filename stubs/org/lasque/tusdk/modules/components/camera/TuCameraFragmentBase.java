/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.camera.TuCameraFragmentBase:
 * the camera screen. The camera is a device and its GL preview is not rebuilt: the stand-in sets
 * up a TuSdkStillCamera stand-in in the camera view, keeps the ratio, flash and filter choices,
 * and reports that no picture can be taken.
 */
package org.lasque.tusdk.modules.components.camera;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCamera;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface;
import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.modules.components.ComponentErrorType;

public class TuCameraFragmentBase extends TuImageResultFragment
{
    private TuSdkStillCamera mCamera;
    private CameraConfigs.CameraFacing mFacing;
    private float mCurrentRatio;
    private CameraConfigs.CameraFlash mFlashMode;
    private String mFilterCode;

    public CameraConfigs.CameraFacing getAvPostion()
    {
        return CameraConfigs.CameraFacing.Back;
    }

    public RelativeLayout getCameraView()
    {
        return null;
    }

    /** Width over height of the camera view (0: full screen). */
    public float getCameraViewRatio()
    {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions()
    {
        List<String> permissions = new ArrayList<String>(Arrays.asList(super.getRequiredPermissions()));
        permissions.add(Manifest.permission.CAMERA);
        return permissions.toArray(new String[0]);
    }

    public TuSdkStillCameraInterface getCamera()
    {
        return mCamera;
    }

    /** Width over height of the capture region (0: the whole preview). */
    public float getCurrentRatio()
    {
        return mCurrentRatio;
    }

    protected void setCurrentRatioType(int ratioType)
    {
        mCurrentRatio = RatioType.ratio(ratioType);
    }

    public String getFilterCode()
    {
        return mFilterCode;
    }

    /** Sets up the camera in the camera view. */
    protected void initCameraView()
    {
        if (getActivity() == null) return;
        if (mFacing == null) mFacing = getAvPostion();
        if (mCamera != null) mCamera.stopCameraCapture();
        mCamera = new TuSdkStillCamera(getActivity(), mFacing, getCameraView());
        configCamera(mCamera);
        mCamera.startCameraCapture();
        onCameraStateChangedImpl(mCamera, TuSdkStillCameraAdapter.CameraState.StateStarted);
    }

    protected void configCamera(TuSdkStillCameraInterface camera)
    {
    }

    protected void handleFlashModel(CameraConfigs.CameraFlash flash)
    {
        mFlashMode = flash;
    }

    public CameraConfigs.CameraFlash getFlashMode()
    {
        return mFlashMode;
    }

    protected void handleGuideLineButton()
    {
    }

    protected void handleSwitchButton()
    {
        mFacing = mFacing == CameraConfigs.CameraFacing.Front ? CameraConfigs.CameraFacing.Back : CameraConfigs.CameraFacing.Front;
        initCameraView();
    }

    /** Uses the filter of the code for the pictures taken. */
    protected boolean handleSwitchFilter(String code)
    {
        mFilterCode = code;
        return true;
    }

    /** Takes a picture: the stand-in camera has no frames, so it reports the error. */
    protected void handleCaptureButton()
    {
        if (mCamera == null) return;
        onCameraStateChangedImpl(mCamera, TuSdkStillCameraAdapter.CameraState.StateCapturing);
        notifyError(null, ComponentErrorType.TypeUnsupportCamera);
    }

    protected void handleCaptureWithVolume()
    {
        handleCaptureButton();
    }

    protected void handleCloseButton()
    {
        dismissActivityWithAnim();
    }

    public void onOrientationChanged(InterfaceOrientation orientation)
    {
    }

    protected void onCameraStateChangedImpl(TuSdkStillCameraInterface camera, TuSdkStillCameraAdapter.CameraState state)
    {
    }

    /** A picture was taken. */
    protected void onCameraTakedPictureImpl(TuSdkStillCameraInterface camera, TuSdkResult result)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mCamera != null) mCamera.stopCameraCapture();
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
    }
}
