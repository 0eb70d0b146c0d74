/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter: the camera's settings and its
 * preview overlays (focus view, capture region). The camera is a device and is not rebuilt: the
 * adapter keeps the settings and shows the focus view in the camera view.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.view.widget.RegionHandler;

public class TuSdkStillCameraAdapter
{
    public enum CameraState
    {
        StateUnknow, StateStarting, StateStarted, StateCapturing, StateCaptured, StatePaused, StateStopped
    }

    private final Context mContext;
    private final ViewGroup mHolderView;
    private View mFocusTouchView;
    private float mRegionRatio;
    private boolean mEnableLongTouchCapture;
    private boolean mDisableFocusBeep;
    private boolean mDisableContinueFoucs;
    private boolean mOutputImageData;
    private boolean mDisableCaptureSound;
    private int mCaptureSoundRawId;
    private int mRegionViewColor;
    private boolean mDisplayGuideLine;
    private boolean mEnableFilterConfig;
    private RegionHandler mRegionHandler;

    public TuSdkStillCameraAdapter(Context context, ViewGroup holderView)
    {
        mContext = context;
        mHolderView = holderView;
    }

    public void setRegionRatio(float regionRatio)
    {
        mRegionRatio = regionRatio;
    }

    public float getRegionRatio()
    {
        return mRegionRatio;
    }

    public void changeRegionRatio(float regionRatio)
    {
        mRegionRatio = regionRatio;
        if (mRegionHandler != null) mRegionHandler.setRatio(regionRatio);
    }

    /** Inflates the focus view from the layout into the camera view. */
    public void setFocusTouchView(int layoutId)
    {
        if (mFocusTouchView != null && mFocusTouchView.getParent() != null)
            ((ViewGroup) mFocusTouchView.getParent()).removeView(mFocusTouchView);
        mFocusTouchView = null;
        if (layoutId == 0 || mHolderView == null) return;
        mFocusTouchView = TuSdkViewHelper.buildView(mContext, layoutId, mHolderView);
        if (mFocusTouchView != null) mHolderView.addView(mFocusTouchView);
    }

    public View getFocusTouchView()
    {
        return mFocusTouchView;
    }

    public void setEnableLongTouchCapture(boolean enable)
    {
        mEnableLongTouchCapture = enable;
    }

    public void setDisableFocusBeep(boolean disable)
    {
        mDisableFocusBeep = disable;
    }

    public void setDisableContinueFoucs(boolean disable)
    {
        mDisableContinueFoucs = disable;
    }

    public void setOutputImageData(boolean output)
    {
        mOutputImageData = output;
    }

    public void setDisableCaptureSound(boolean disable)
    {
        mDisableCaptureSound = disable;
    }

    public void setCaptureSoundRawId(int rawId)
    {
        mCaptureSoundRawId = rawId;
    }

    public void setRegionViewColor(int color)
    {
        mRegionViewColor = color;
    }

    public void setDisplayGuideLine(boolean display)
    {
        mDisplayGuideLine = display;
    }

    public void setEnableFilterConfig(boolean enable)
    {
        mEnableFilterConfig = enable;
    }

    public void setRegionHandler(RegionHandler regionHandler)
    {
        mRegionHandler = regionHandler;
        if (mRegionHandler != null) mRegionHandler.setRatio(mRegionRatio);
    }
}
