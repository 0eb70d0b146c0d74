/*
 * Implements a camera screen on top of a base camera fragment. Views are looked up lazily by
 * resource name and cached, and their clicks go through one listener that dispatches by view id.
 * Option fields set through the setters are pushed into the still camera and its adapter in
 * configCamera. Startup runs viewDidLoad, then a permission check, then initCameraView, which
 * loads the filter bar, the initial zoom, the album poster, the flash menu position, swipe
 * gestures and the aspect-ratio buttons. After a capture, processing runs on a worker thread, and
 * notifyProcessing either pushes a preview fragment or calls the delegate. Volume keys and
 * activity touch motion arrive through the activity event listener and drive capture and stepwise
 * zoom.
 */
package org.lasque.tusdk.geev2.impl.components.camera;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.RectHelper;
import org.lasque.tusdk.core.utils.ReflectUtils;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.anim.AnimHelper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCamera;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter;
import org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraInterface;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.core.utils.sqllite.AlbumSqlInfo;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.geev2.impl.components.filter.TuFilterOnlineFragment;
import org.lasque.tusdk.impl.view.widget.RegionDefaultHandler;
import org.lasque.tusdk.impl.view.widget.RegionHandler;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.camera.TuCameraFragmentBase;
import org.lasque.tusdk.modules.components.camera.TuCameraPreviewFragmentBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBaseView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

/**
 * 相机控制器
 */
public class TuCameraFragment extends TuCameraFragmentBase implements TuSdkFragmentActivity.TuSdkFragmentActivityEventListener
{
    /**
     * 视图布局ID
     *
     * @return
     */
    public static int getLayoutId()
    {
        // Looks the layout up by name through TuSdkContext at runtime instead of a generated
        // resource constant; onCreateView uses it only as a fallback.
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_camera_fragment");
    }

    /** 创建视图 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A root layout id of 0 means none was chosen, so a custom layout set before view creation
        // takes priority over the default one.
        if (this.getRootViewLayoutId() == 0)
        {
            this.setRootViewLayoutId(getLayoutId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** 专辑选择 */
    private TuSdkImageView mAlbumPosterView;

    /** 专辑选择 */
    public TuSdkImageView getAlbumPosterView()
    {
        // Lazy lookup: the view is found by resource name once and cached. The click listener is
        // attached only on that first successful lookup. If the layout lacks the view, the field
        // stays null and every later call searches again.
        if (mAlbumPosterView == null)
        {
            mAlbumPosterView = (TuSdkImageView) this.getViewById("lsq_albumPosterView");

            if (mAlbumPosterView != null)
                mAlbumPosterView.setOnClickListener(this.viewClickListener);
        }
        return mAlbumPosterView;
    }

    /** 当前的摄像头位置 */
    private CameraConfigs.CameraFacing mAvPosition = CameraConfigs.CameraFacing.Back;

    /** 当前的摄像头位置 */
    @Override
    public CameraConfigs.CameraFacing getAvPostion()
    {
        // Guards against setAvPostion(null), so a cleared position reads back as the rear camera,
        // which is also the field's initial value.
        if (mAvPosition == null) mAvPosition = CameraConfigs.CameraFacing.Back;
        return mAvPosition;
    }

    /** 当前的摄像头位置 */
    public void setAvPostion(CameraConfigs.CameraFacing avPostion)
    {
        this.mAvPosition = avPostion;
    }

    /** 相机视图 */
    private RelativeLayout mCameraView;

    /** 相机视图 */
    @Override
    public RelativeLayout getCameraView()
    {
        // Overrides the base accessor for the preview container and caches the first lookup; a
        // null result is looked up again on the next call.
        if (mCameraView == null)
        {
            mCameraView = (RelativeLayout) this.getViewById("lsq_cameraView");
        }
        return mCameraView;
    }

    /** 上部操作面板 */
    private ViewGroup mConfigBar;

    /** 上部操作面板 */
    public ViewGroup getConfigBar()
    {
        if (mConfigBar == null)
        {
            mConfigBar = (ViewGroup) this.getViewById("lsq_configBar");
        }
        return mConfigBar;
    }

    /** 关闭按钮 */
    private TuSdkImageButton mCloseButton;

    /** 关闭按钮 */
    public TuSdkImageButton getCloseButton()
    {
        if (mCloseButton == null)
        {
            mCloseButton = (TuSdkImageButton) this.getViewById("lsq_closeButton");

            if (mCloseButton != null)
            {
                // Clears any colour filter on the icon's existing drawable and sets it back, so
                // the close icon shows in its own colours.
                Drawable drawable = mCloseButton.getDrawable();
                drawable.clearColorFilter();
                mCloseButton.setImageDrawable(drawable);
                mCloseButton.setOnClickListener(this.viewClickListener);
            }
        }
        return mCloseButton;
    }

    /** 闪光灯按钮 */
    private TuSdkImageButton mFlashButton;

    /** 闪光灯按钮 */
    public TuSdkImageButton getFlashButton()
    {
        if (mFlashButton == null)
        {
            mFlashButton = (TuSdkImageButton) this.getViewById("lsq_flashButton");

            if (mFlashButton != null)
                mFlashButton.setOnClickListener(this.viewClickListener);
        }
        return mFlashButton;
    }

    /** 闪光灯按钮View */
    private RelativeLayout mFlashView;

    /** 闪光灯按钮View */
    public RelativeLayout getFlashView()
    {
        if (mFlashView == null)
        {
            mFlashView = (RelativeLayout) this.getViewById("lsq_flashView");

            if (mFlashView != null)
                mFlashView.setOnClickListener(this.viewClickListener);
        }
        return mFlashView;
    }

    /**
     * Unlike the other view getters, this one is not cached and looks the view up on every call;
     * initCameraView reads its layout params to place the flash menu.
     */
    public LinearLayout getFlashWrapView()
    {
        return (LinearLayout) getViewById("lsq_flashWrapView");
    }

    /** 闪光灯手电模式 */
    private TuSdkTextButton mFlashModelOpen;

    /** 闪光灯手电模式 */
    public TuSdkTextButton getFlashModelOpen()
    {
        if (mFlashModelOpen == null)
        {
            mFlashModelOpen = (TuSdkTextButton) this.getViewById("lsq_flash_model_open");

            if (mFlashModelOpen != null)
                mFlashModelOpen.setOnClickListener(this.viewClickListener);
        }
        return mFlashModelOpen;
    }

    /** 闪光灯Off模式 */
    private TuSdkTextButton mFlashModelOff;

    /** 闪光灯Off模式 */
    public TuSdkTextButton getFlashModelOff()
    {
        if (mFlashModelOff == null)
        {
            mFlashModelOff = (TuSdkTextButton) this.getViewById("lsq_flash_model_off");

            if (mFlashModelOff != null)
                mFlashModelOff.setOnClickListener(this.viewClickListener);
        }
        return mFlashModelOff;
    }

    /** 闪光灯Auto模式 */
    private TuSdkTextButton mFlashModelAuto;

    /** 闪光灯Auto模式 */
    public TuSdkTextButton getFlashModelAuto()
    {
        if (mFlashModelAuto == null)
        {
            mFlashModelAuto = (TuSdkTextButton) this.getViewById("lsq_flash_model_auto");

            if (mFlashModelAuto != null)
                mFlashModelAuto.setOnClickListener(this.viewClickListener);
        }
        return mFlashModelAuto;
    }

    /** 辅助网格按钮 */
    private TuSdkImageButton mGuideLineButton;

    /** 辅助网格按钮 */
    public TuSdkImageButton getGuideLineButton()
    {
        if (mGuideLineButton == null)
        {
            mGuideLineButton = (TuSdkImageButton) this.getViewById("lsq_guideLineButton");

            if (mGuideLineButton != null)
                mGuideLineButton.setOnClickListener(this.viewClickListener);
        }
        return mGuideLineButton;
    }

    // 二叉树滤镜选择栏
    private TuCameraFilterView mGroupFilterView;

    /**
     * 二叉树滤镜选择栏
     *
     * @return
     */
    public TuCameraFilterView getGroupFilterView()
    {
        if (mGroupFilterView == null)
        {
            // When the layout has no filter bar, the method returns null without caching. The
            // configuration and delegate wiring below therefore run once, on the first call that
            // finds the view.
            mGroupFilterView = (TuCameraFilterView) this.getViewById("lsq_group_filter_view");

            if (mGroupFilterView == null)
                return null;

            this.configGroupFilterView(mGroupFilterView);
            mGroupFilterView.setDelegate(filterViewDelegate);
        }
        return mGroupFilterView;
    }

    /**
     * 配置二叉树滤镜选择栏
     *
     * @param groupFilterView 滤镜选择栏
     */
    protected void configGroupFilterView(GroupFilterBaseView groupFilterView)
    {
        // Copies each filter-bar option from this fragment's fields onto the view. The filter
        // setters only take effect if they are called before the first getGroupFilterView call,
        // which loadView makes.
        if (groupFilterView == null) return;

        groupFilterView.setGroupFilterCellWidth(this.getGroupFilterCellWidth());
        groupFilterView.setFilterBarHeight(this.getFilterBarHeight());
        groupFilterView.setGroupTableCellLayoutId(this.getGroupTableCellLayoutId());
        groupFilterView.setFilterTableCellLayoutId(this.getFilterTableCellLayoutId());
        groupFilterView.setFilterGroup(this.getFilterGroup());
        groupFilterView.setSaveLastFilter(this.isSaveLastFilter());
        groupFilterView.setAutoSelectGroupDefaultFilter(this.isAutoSelectGroupDefaultFilter());
        groupFilterView.setEnableHistory(this.isEnableFiltersHistory());
        groupFilterView.setDisplaySubtitles(this.isDisplayFiltersSubtitles());
        groupFilterView.setActivity(this.getActivity());
        groupFilterView.setEnableNormalFilter(this.isEnableNormalFilter());
        groupFilterView.setEnableOnlineFilter(this.isEnableOnlineFilter());
        groupFilterView.setOnlineFragmentClazz(this.getOnlineFragmentClazz());
    }

    /** 底部操作面板 */
    private RelativeLayout mBottomBar;

    /** 底部操作面板 */
    public RelativeLayout getBottomBar()
    {
        if (mBottomBar == null)
        {
            mBottomBar = (RelativeLayout) this.getViewById("lsq_bottomBar");
        }
        return mBottomBar;
    }

    /** 拍摄按钮 */
    private TuSdkImageButton mCaptureButton;

    /** 拍摄按钮 */
    public TuSdkImageButton getCaptureButton()
    {
        if (mCaptureButton == null)
        {
            mCaptureButton = (TuSdkImageButton) this.getViewById("lsq_captureButton");

            if (mCaptureButton != null)
                mCaptureButton.setOnClickListener(this.viewClickListener);
        }
        return mCaptureButton;
    }

    /** 反转按钮 */
    private TuSdkImageButton mSwitchButton;

    /** 反转按钮 */
    public TuSdkImageButton getSwitchButton()
    {
        if (mSwitchButton == null)
        {
            mSwitchButton = (TuSdkImageButton) this.getViewById("lsq_switchButton");

            if (mSwitchButton != null)
                mSwitchButton.setOnClickListener(this.viewClickListener);
        }
        return mSwitchButton;
    }

    /** 滤镜按钮 */
    private TuSdkImageButton mFilterButton;

    /** 滤镜按钮 */
    public TuSdkImageButton getFilterButton()
    {
        if (mFilterButton == null)
        {
            mFilterButton = (TuSdkImageButton) this.getViewById("lsq_filterButton");

            if (mFilterButton != null)
                mFilterButton.setOnClickListener(this.viewClickListener);
        }
        return mFilterButton;
    }

    // 相机开启前是否显示启动孔
    private ImageView mStartingView;

    /**
     * The starting view covers the preview while the camera is unavailable: it is shown on camera
     * switch and on pause, and hidden when the camera reports StateStarted.
     */
    public ImageView getStartingView()
    {
        if (mStartingView == null)
        {
            mStartingView = (ImageView) this.getViewById("lsq_startingView");

            if (mStartingView != null)
                mStartingView.setOnClickListener(this.viewClickListener);
        }
        return mStartingView;
    }

    /**
     * Lists the ratio codes offered, in order. The first one is selected in initCameraView, and
     * swipes step through the array in this order. Only these three codes have icon names in
     * ratioResourceName.
     */
    protected int[] ratioTypes()
    {
        return new int[]{1, 2, 8};
    }

    /** 尺寸按钮容器 */
    private ViewGroup mRatioWrapBar;

    /** 尺寸按钮容器 */
    public ViewGroup getRatioWrapBar()
    {
        if (mRatioWrapBar == null)
        {
            mRatioWrapBar = (ViewGroup) this.getViewById("lsq_ratioWrapBar");
        }
        return mRatioWrapBar;
    }

    /**
     * 构建尺寸按钮
     */
    protected void buildRatioButtons()
    {
        // Clears the bar first so repeated calls do not stack duplicate buttons. Buttons are
        // interleaved with n-1 spacers: for 3 codes the bar gets button, spacer, button, spacer,
        // button, 5 children in all. Each spacer has weight 1, so the spacers split the leftover
        // width equally.
        getRatioWrapBar().removeAllViews();
        for (int i = 0; i < ratioTypes().length; i++)
        {
            buildRatioButton(ratioTypes()[i], i);
            if (i != ratioTypes().length - 1)
            {
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                getRatioWrapBar().addView(view);
            }
        }
    }

    /** 相机尺寸按钮处理器 */
    private View.OnClickListener ratioClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // The tag set in buildRatioButton always holds the ratio code as an Integer, so this
            // cast and unboxing rely on buttons being built there.
            int ratioType = (Integer) v.getTag();
            handleRatioButton(ratioType);
        }
    };

    /**
     * 构建尺寸按钮
     *
     */
    @SuppressLint("UseSparseArrays")
    protected void buildRatioButton(int ratioType, int index)
    {
        // Builds a 32dp square button. Its tag carries the ratio code, which the click listener
        // reads to switch ratio and setCurrentRatioType reads to choose the highlighted icon.
        TuSdkImageButton btn = new TuSdkImageButton(getContext());
        btn.setLayoutParams(new LinearLayout.LayoutParams((int) TuSdkContext.dip2px(32), (int) TuSdkContext.dip2px(32)));
        String resName = ratioResourceName(ratioType);
        btn.setImageDrawable(TuSdkContext.getDrawable(resName));
        btn.setTag(ratioType);
        btn.setOnClickListener(ratioClickListener);
        getRatioWrapBar().addView(btn);
    }

    @SuppressLint("UseSparseArrays")
    private static String ratioResourceName(int ratioType)
    {
        // Rebuilds a small code-to-name map on each call. Codes other than 1, 2 and 8 get null
        // from Map.get. setCurrentRatioType appends "_selected" to the returned name to get the
        // highlighted variant.
        Map<Integer, String> map = new HashMap<Integer, String>(3);
        map.put(1, "lsq_geev2_style_default_camera_ratio_orgin");
        map.put(2, "lsq_geev2_style_default_camera_ratio_1_1");
        map.put(8, "lsq_geev2_style_default_camera_ratio_3_4");

        return map.get(ratioType);
    }

    /** 初始化聚集点图像 */
    private int mFocusTouchViewId;

    /** 初始化聚集点图像 */
    public int getFocusTouchViewId()
    {
        // Zero counts as unset and falls back to TuFocusTouchView's layout. configCamera casts the
        // created focus view to TuFocusTouchView, so a custom layout id must inflate that type.
        if (mFocusTouchViewId == 0) mFocusTouchViewId = TuFocusTouchView.getLayoutId();
        return mFocusTouchViewId;
    }

    /** 初始化聚集点图像 */
    public void setFocusTouchViewId(int focusTouchViewId)
    {
        this.mFocusTouchViewId = focusTouchViewId;
    }

    /** 使用相机的宽高比例 */
    private float mCameraViewRatio;

    /** 使用相机的宽高比例 */
    @Override
    public float getCameraViewRatio()
    {
        // Clamps a negative ratio to 0 and stores the clamped value, so later reads stay
        // non-negative.
        if (mCameraViewRatio < 0) mCameraViewRatio = 0;
        return mCameraViewRatio;
    }

    /** 使用相机的宽高比例 */
    public void setCameraViewRatio(float cameraViewRatio)
    {
        this.mCameraViewRatio = cameraViewRatio;
    }

    /** 是否输出图片数据 */
    private boolean mOutputImageData;

    /**
     * 是否输出图片数据
     *
     * @return
     */
    public boolean isOutputImageData()
    {
        return mOutputImageData;
    }

    /**
     * 是否输出图片数据
     *
     */
    public void setOutputImageData(boolean outputImageData)
    {
        this.mOutputImageData = outputImageData;
    }

    /** 禁用拍照声音 */
    private boolean mDisableCaptureSound;

    /**
     * 禁用拍照声音
     *
     * @return
     */
    public boolean isDisableCaptureSound()
    {
        return mDisableCaptureSound;
    }

    /**
     * 禁用拍照声音
     *
     */
    public void setDisableCaptureSound(boolean disableCaptureSound)
    {
        this.mDisableCaptureSound = disableCaptureSound;
    }

    /** 拍照声音资源 */
    private int mCaptureSoundRawId;

    /** 拍照声音资源 */
    public int getCaptureSoundRawId()
    {
        return mCaptureSoundRawId;
    }

    /** 拍照声音资源 */
    public void setCaptureSoundRawId(int captureSoundRawId)
    {
        this.mCaptureSoundRawId = captureSoundRawId;
    }

    /** 闪光灯默认设置 */
    private CameraConfigs.CameraFlash mDefaultFlashMode;

    /** 闪光灯默认设置 */
    public CameraConfigs.CameraFlash getDefaultFlashMode()
    {
        // Off when nothing was set. handleFlashModel also writes the user's chosen mode here, so
        // the field holds the last selection, which is reapplied each time the camera reports
        // StateStarted.
        if (mDefaultFlashMode == null) mDefaultFlashMode = CameraConfigs.CameraFlash.Off;
        return mDefaultFlashMode;
    }

    /** 闪光灯默认设置 */
    public void setDefaultFlashMode(CameraConfigs.CameraFlash defaultFlashMode)
    {
        this.mDefaultFlashMode = defaultFlashMode;
    }

    /**
     * Passed to the camera in configCamera as its release-after-capture setting.
     */
    private boolean mAutoReleaseAfterCaptured;

    /**
     * 拍摄后自动释放相机
     *
     * @return
     */
    public boolean isAutoReleaseAfterCaptured()
    {
        return mAutoReleaseAfterCaptured;
    }

    /**
     * 设置拍摄后自动释放相机
     *
     * @param autoReleaseAfterCaptured 拍摄后自动释放相机开关，默认: false
     */
    public void setAutoReleaseAfterCaptured(boolean autoReleaseAfterCaptured)
    {
        this.mAutoReleaseAfterCaptured = autoReleaseAfterCaptured;
    }

    /** 是否统一相机参数 */
    private boolean mUnifiedParameters;

    /** 是否统一相机参数 */
    public boolean isUnifiedParameters()
    {
        return mUnifiedParameters;
    }

    /** 是否统一相机参数 */
    public void setUnifiedParameters(boolean unifiedParameters)
    {
        this.mUnifiedParameters = unifiedParameters;
    }

    /** 输出图片尺寸 */
    private TuSdkSize mOutputSize;

    /** 输出图片尺寸 */
    public TuSdkSize getOutputSize()
    {
        return mOutputSize;
    }

    /** 输出图片尺寸 */
    public void setOutputSize(TuSdkSize outputSize)
    {
        this.mOutputSize = outputSize;
    }

    /**
     * Forwarded to the camera adapter in configCamera; changing it later has no effect unless
     * configCamera runs again.
     */
    private boolean disableFocusBeep;

    /**
     * 是否禁用对焦蜂鸣声
     *
     * @return
     */
    public boolean isDisableFocusBeep()
    {
        return disableFocusBeep;
    }

    /**
     * 是否禁用对焦蜂鸣声
     * 默认: false
     *
     * @param disableFocusBeep
     */
    public void setDisableFocusBeep(boolean disableFocusBeep)
    {
        this.disableFocusBeep = disableFocusBeep;
    }

    /**
     * Forwarded to the camera adapter in configCamera as its continuous-focus switch.
     */
    private boolean disableContinueFoucs;

    /**
     * 禁用连续聚焦
     *
     * @return
     */
    public boolean isDisableContinueFoucs()
    {
        return disableContinueFoucs;
    }

    /**
     * 禁用连续聚焦
     * 默认:false
     *
     * @param disableContinueFoucs
     */
    public void setDisableContinueFoucs(boolean disableContinueFoucs)
    {
        this.disableContinueFoucs = disableContinueFoucs;
    }

    /**
     * enableLongTouchCapture goes to the adapter in configCamera. enableFocalDistance (default
     * true) gates the zoom steps driven by onActivityTouchMotionDispatcher.
     */
    private boolean enableLongTouchCapture;
    private boolean enableFocalDistance = true;

    /** 是否启用长按自动拍摄照片 */
    public boolean isEnableLongTouchCapture()
    {
        return enableLongTouchCapture;
    }

    /**
     * 是否启用长按自动拍摄照片
     *
     * @param enableLongTouchCapture 默认:false
     */
    public void setEnableLongTouchCapture(boolean enableLongTouchCapture)
    {
        this.enableLongTouchCapture = enableLongTouchCapture;
    }

    /** 是否启用焦距调节 */
    public boolean isEnableFocalDistance()
    {
        return enableFocalDistance;
    }

    /**
     * 设置是否启用焦距调节 默认:true
     *
     * @param enableFocalDistance
     */
    public void setEnableFocalDistance(boolean enableFocalDistance)
    {
        this.enableFocalDistance = enableFocalDistance;
    }

    /**
     * Initial zoom index applied by initCameraView through adjustZoom. 0 selects no zoom, and
     * values above the device's maximum zoom are reset to 0 there.
     */
    private int focalDistanceScale;

    /** 焦距刻度 */
    public int getFocalDistanceScale()
    {
        return focalDistanceScale;
    }

    /**
     * 焦距刻度
     *
     * @param focalDistanceScale 默认:0
     */
    public void setFocalDistanceScale(int focalDistanceScale)
    {
        this.focalDistanceScale = focalDistanceScale;
    }

    /** 拍摄按钮响应音量键 */
    private boolean enableCaptureWithVolumeKeys;

    /** 拍摄按钮响应音量键 */
    public boolean isEnableCaptureWithVolumeKeys()
    {
        return enableCaptureWithVolumeKeys;
    }

    /** 拍摄按钮响应音量键 */
    public void setEnableCaptureWithVolumeKeys(Boolean enableCaptureWithVolumeKeys)
    {
        this.enableCaptureWithVolumeKeys = enableCaptureWithVolumeKeys;
    }

    /**
     * Read by notifyProcessing: when true, a preview fragment is pushed after capture instead of
     * calling the delegate directly.
     */
    private boolean enablePreview;

    /** 是否在拍摄后显示预览界面 */
    public boolean isEnablePreview()
    {
        return enablePreview;
    }

    /**
     * 是否在拍摄后显示预览界面
     *
     * @param enablePreview 默认:false
     */
    public void setEnablePreview(boolean enablePreview)
    {
        this.enablePreview = enablePreview;
    }

    private Class<? extends TuCameraPreviewFragmentBase> mPreviewFragmentClazz;

    /** 自定义预览控制器 */
    public Class<? extends TuCameraPreviewFragmentBase> getPreviewFragmentClazz()
    {
        // Defaults to TuCameraPreviewFragment. notifyProcessing casts the created instance to
        // TuCameraPreviewFragment, so a custom class must be that class or a subclass of it.
        if (mPreviewFragmentClazz == null)
            mPreviewFragmentClazz = TuCameraPreviewFragment.class;
        return mPreviewFragmentClazz;
    }

    /** 自定义预览控制器 */
    public void setPreviewFragmentClazz(Class<? extends TuCameraPreviewFragmentBase> previewFragmentClazz)
    {
        this.mPreviewFragmentClazz = previewFragmentClazz;
    }

    /***************************** 滤镜选择栏参数开始 *****************************/
    /** 栏目切换Cell宽度 */
    private int mGroupFilterCellWidth;
    /** 滤镜栏高度 */
    private int mFilterBarHeight;
    /** 栏目切换CELL布局样式ID */
    private int mGroupTableCellLayoutId;
    /** 滤镜切换CELL布局样式ID */
    private int mFilterTableCellLayoutId;
    /** 滤镜分组数据源 */
    private List<String> mFilterGroup;

    /** 支持滤镜记忆操作 默认:false */
    private boolean mSaveLastFilter;
    /** 首次滤镜自动选择二级分组的默认滤镜 默认:false */
    private boolean mAutoSelectGroupDefaultFilter;

    /** 滤镜历史 */
    private boolean enableFiltersHistory;

    /** 是否在滤镜选择器显示分组名称 */
    private boolean displayFiltersSubtitles;

    /** 是否启用普通滤镜 默认:true */
    private boolean enableNormalFilter = true;

    /** 是否启用在线滤镜 */
    private boolean enableOnlineFilter;

    /** 在线滤镜控制器 */
    private Class<?> onlineFragmentClazz;

    /** 滤镜视图控制器事件代理 */
    private TuCameraFilterView.TuCameraFilterViewDelegate filterViewDelegate = new TuCameraFilterView.TuCameraFilterViewDelegate()
    {
        // Returning true tells the filter view the selection was accepted.
        @Override
        public boolean onGroupFilterSelected(TuCameraFilterView view, GroupFilterItem filter, boolean isClick)
        {
            // 点击已选中的滤镜时拍照
            if (isClick)
            {
                // A click on the already selected filter (isClick) takes a photo instead of
                // changing filters.
                handleCaptureButton();
                return true;
            }

            // Only items of type TypeFilter switch the live filter; the result of
            // handleSwitchFilter is returned as the acceptance flag. All other item types are
            // accepted without changes.
            switch (filter.type)
            {
                case TypeFilter:
                    return handleSwitchFilter(filter.getFilterCode());
                default:
                    return true;
            }
        }

        @Override
        public void onGroupFilterShowStateChanged(TuCameraFilterView view, boolean isShow)
        {
            // Only the hide transition matters here; it restores the bottom bar that
            // handleFilterButton faded out.
            if (!isShow) onGroupFilterHidden(view);
        }
    };

    /** 滤镜选择栏视图被关闭后回调 */
    protected void onGroupFilterHidden(TuCameraFilterView view)
    {
        // Fades the bottom bar back to full opacity over 80ms, the same duration
        // handleFilterButton uses to fade it out.
        ViewCompat.animate(this.getBottomBar()).alpha(1).setDuration(80);
    }

    /***************************** 滤镜选择栏参数结束 *****************************/

    /** 栏目切换Cell宽度 */
    public int getGroupFilterCellWidth()
    {
        return mGroupFilterCellWidth;
    }

    /** 栏目切换Cell宽度 */
    public void setGroupFilterCellWidth(int groupFilterCellWidth)
    {
        this.mGroupFilterCellWidth = groupFilterCellWidth;
    }

    /** 滤镜栏高度 */
    public int getFilterBarHeight()
    {
        return mFilterBarHeight;
    }

    /** 滤镜栏高度 */
    public void setFilterBarHeight(int filterBarHeight)
    {
        this.mFilterBarHeight = filterBarHeight;
    }

    /** 栏目切换CELL布局样式ID */
    public int getGroupTableCellLayoutId()
    {
        return mGroupTableCellLayoutId;
    }

    /** 栏目切换CELL布局样式ID */
    public void setGroupTableCellLayoutId(int groupTableCellLayoutId)
    {
        this.mGroupTableCellLayoutId = groupTableCellLayoutId;
    }

    /** 滤镜切换CELL布局样式ID */
    public int getFilterTableCellLayoutId()
    {
        return mFilterTableCellLayoutId;
    }

    /** 滤镜切换CELL布局样式ID */
    public void setFilterTableCellLayoutId(int filterTableCellLayoutId)
    {
        this.mFilterTableCellLayoutId = filterTableCellLayoutId;
    }

    /** 滤镜分组数据源 */
    public List<String> getFilterGroup()
    {
        return mFilterGroup;
    }

    /** 滤镜分组数据源 */
    public void setFilterGroup(List<String> filterGroup)
    {
        this.mFilterGroup = filterGroup;
    }

    /** 默认是否显示滤镜选择栏 */
    private boolean mShowFilterDefault;

    /** 默认是否显示滤镜选择栏 */
    public boolean isShowFilterDefault()
    {
        return mShowFilterDefault;
    }

    /** 默认是否显示滤镜选择栏 */
    public void setShowFilterDefault(boolean showFilterDefault)
    {
        this.mShowFilterDefault = showFilterDefault;
    }

    /** 支持滤镜记忆操作 默认:false */
    public boolean isSaveLastFilter()
    {
        return mSaveLastFilter;
    }

    /** 支持滤镜记忆操作 默认:false */
    public void setSaveLastFilter(boolean saveLastFilter)
    {
        this.mSaveLastFilter = saveLastFilter;
    }

    /**
     * 首次滤镜自动选择二级分组的默认滤镜
     *
     * @return
     */
    public boolean isAutoSelectGroupDefaultFilter()
    {
        return mAutoSelectGroupDefaultFilter;
    }

    public void setAutoSelectGroupDefaultFilter(boolean autoSelectGroupDefaultFilter)
    {
        this.mAutoSelectGroupDefaultFilter = autoSelectGroupDefaultFilter;
    }

    /** 滤镜历史 */
    public boolean isEnableFiltersHistory()
    {
        return enableFiltersHistory;
    }

    /** 滤镜历史 */
    public void setEnableFiltersHistory(boolean enableFiltersHistory)
    {
        this.enableFiltersHistory = enableFiltersHistory;
    }

    /** 是否在滤镜选择器显示分组名称 */
    public boolean isDisplayFiltersSubtitles()
    {
        return displayFiltersSubtitles;
    }

    /** 是否在滤镜选择器显示分组名称 */
    public void setDisplayFiltersSubtitles(boolean displayFiltersSubtitles)
    {
        this.displayFiltersSubtitles = displayFiltersSubtitles;
    }

    /** 是否启用普通滤镜 */
    public boolean isEnableNormalFilter()
    {
        return enableNormalFilter;
    }

    /** 是否启用普通滤镜 */
    public void setEnableNormalFilter(boolean enableNormalFilter)
    {
        this.enableNormalFilter = enableNormalFilter;
    }

    /** 是否启用在线滤镜 */
    public boolean isEnableOnlineFilter()
    {
        return enableOnlineFilter;
    }

    /** 是否启用在线滤镜 */
    public void setEnableOnlineFilter(boolean enableOnlineFilter)
    {
        this.enableOnlineFilter = enableOnlineFilter;
    }

    /** 在线滤镜控制器 */
    public Class<?> getOnlineFragmentClazz()
    {
        // Falls back to TuFilterOnlineFragment when unset; configGroupFilterView hands this class
        // to the filter view.
        if (onlineFragmentClazz == null)
            onlineFragmentClazz = TuFilterOnlineFragment.class;
        return onlineFragmentClazz;
    }

    /** 在线滤镜控制器 */
    public void setOnlineFragmentClazz(Class<?> onlineFragmentClazz)
    {

        this.onlineFragmentClazz = onlineFragmentClazz;
    }

    /** 相机预览界面缩放比例 */
    private float previewEffectScale = 0.75f;

    /** 相机预览界面缩放比例 */
    public float getPreviewEffectScale()
    {
        // Keeps the scale in the range (0, 1] and stores the clamped value: -2 or 0 becomes 0.75,
        // 1.5 becomes 1, and 0.5 stays 0.5. configCamera passes the result to the camera.
        if (previewEffectScale <= 0)
            previewEffectScale = 0.75f;
        else
        {
            if (previewEffectScale > 1)
                previewEffectScale = 1;
        }
        return previewEffectScale;
    }

    /** 相机预览界面缩放比例 默认:0.75 */
    public void setPreviewEffectScale(float previewEffectScale)
    {
        this.previewEffectScale = previewEffectScale;
    }

    /**
     * Colour of the area outside the output region, black by default, forwarded to the adapter in
     * configCamera.
     */
    private int regionViewColor = Color.BLACK;

    /** 不可输出区域颜色 */
    public int getRegionViewColor()
    {
        return regionViewColor;
    }

    /** 不可输出区域颜色 */
    public void setRegionViewColor(int regionViewColor)
    {
        this.regionViewColor = regionViewColor;
    }

    /**
     * Toggled by handleGuideLineButton; it also selects the guide-line button icon and is
     * forwarded to the adapter in configCamera.
     */
    private boolean displayGuideLine;

    /** 是否显示辅助网格线 */
    public boolean isDisplayGuideLine()
    {
        return displayGuideLine;
    }

    /** 是否显示辅助网格线 默认:false */
    public void setDisplayGuideLine(boolean displayGuideLine)
    {
        this.displayGuideLine = displayGuideLine;
    }

    /**
     * 是否启用滤镜选择栏 默认:false
     */
    private boolean enableFilters;

    /**
     * 是否启用滤镜选择栏
     *
     * @return
     */
    public boolean isEnableFilters()
    {
        return enableFilters;
    }

    /**
     * 是否启用滤镜选择栏
     *
     * @param enableFilters 默认:false
     */
    public void setEnableFilters(boolean enableFilters)
    {
        this.enableFilters = enableFilters;
    }

    /**
     * 启用自定义多组复合滤镜配置
     */
    private boolean enableFilterConfig;

    /**
     * 启用自定义多组复合滤镜配置
     *
     * @return
     */
    public boolean isEnableFilterConfig()
    {
        return enableFilterConfig;
    }

    /**
     * 启用自定义多组复合滤镜配置
     * 默认: false
     *
     * @param enableFilterConfig
     */
    public void setEnableFilterConfig(boolean enableFilterConfig)
    {
        this.enableFilterConfig = enableFilterConfig;
    }

    /**
     * 前置摄像头方向是否禁用镜像模式
     */
    private boolean disableMirrorFrontFacing;

    /**
     * 前置摄像头方向是否禁用镜像模式
     *
     * @return
     */
    public boolean isDisableMirrorFrontFacing()
    {
        return disableMirrorFrontFacing;
    }

    /**
     * 前置摄像头方向是否禁用镜像模式
     * 默认: false
     *
     * @param disableMirrorFrontFacing
     */
    public void setDisableMirrorFrontFacing(boolean disableMirrorFrontFacing)
    {
        this.disableMirrorFrontFacing = disableMirrorFrontFacing;
    }

    /**
     * 是否开启人脸检测
     */
    private boolean enableFaceDetection;

    /**
     * 是否开启人脸检测
     *
     * @return
     */
    public boolean isEnableFaceDetection()
    {
        return enableFaceDetection;
    }

    /**
     * 是否开启人脸检测
     * 默认: false
     *
     * @param enableFaceDetection
     */
    public void setEnableFaceDetection(boolean enableFaceDetection)
    {
        this.enableFaceDetection = enableFaceDetection;
    }

    private TuCameraFragmentDelegate delegate;

    /**
     * Registers the delegate as the base class's error listener as well, which works because the
     * delegate interface extends TuSdkComponentErrorListener.
     */
    public void setDelegate(TuCameraFragmentDelegate delegate)
    {
        this.delegate = delegate;
        this.setErrorListener(delegate);
    }

    /**
     * Used by notifyProcessing and the preview callbacks; a null delegate means capture results
     * are simply not reported.
     */
    public TuCameraFragmentDelegate getDelegate()
    {
        return delegate;
    }

    /** 相机控制器事件委托 */
    public interface TuCameraFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 相册请求
         *
         * @param fragment    当前对象
         */
        void onTuAlbumDemand(TuCameraFragment fragment);

        /**
         * 拍照后回调
         *
         * @param fragment    当前对象
         * @param result 控制器结果
         */
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);


        /**
         * 拍照后异步回调
         *
         * @param fragment    当前对象
         * @param result 控制器结果
         * @return 是否已处理
         */
        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);
    }

    /** 区域处理器 */
    private RegionHandler mRegionHandler;

    /** 区域处理器 */
    public RegionHandler getRegionHandler()
    {
        // Builds the default handler lazily on first request. A handler passed to
        // setRegionDefaultHander after configCamera has run is not installed on the adapter by
        // this class.
        if (mRegionHandler == null)
        {
            mRegionHandler = new RegionDefaultHandler()
            {
                @Override
                protected RectF recalculate(float ratio, TuSdkSize limitSize)
                {
                    RectF regionRect;
                    // A zero ratio or a null or empty limit size yields the full frame (0, 0, 1,
                    // 1).
                    if (ratio != 0 && limitSize != null && limitSize.isSize())
                    {
                        TuSdkSize targetSize = TuSdkSize.create(limitSize);
                        // Keeps the limit height and sets width = height × ratio, so the helper
                        // receives the wanted aspect. For example, height 1920 and ratio 0.75
                        // gives a 1440×1920 target.
                        targetSize.width = (int) (limitSize.height * ratio);

                        // Fits the target aspect inside the full limit rectangle; the resulting
                        // pixel rect is then normalised to fractions of the limit size below.
                        Rect rect2 = RectHelper.makeRectWithAspectRatioInsideRect(targetSize, new Rect(0, 0, limitSize.width, limitSize.height));

                        float left = (rect2.left / (float) limitSize.width);
                        float right = (rect2.right / (float) limitSize.width);

                        // Shifts the region up by the config bar's height before normalising. For
                        // example, with a 1080×1920 limit, a 200px bar and a fitted rect of (0,
                        // 240, 1080, 1680), the result is (0, 0.0208, 1, 0.7708). A bar that has
                        // not been laid out reports height 0, so no shift happens.
                        float offY = getConfigBar().getHeight();
                        float top = (rect2.top - offY) / (float) limitSize.height;
                        float bottom = (rect2.bottom - offY) / (float) limitSize.height;
                        regionRect = new RectF(left, top, right, bottom);
                    }
                    else
                    {
                        regionRect = new RectF(0f, 0f, 1f, 1f);
                    }
                    return regionRect;
                }
            };
        }

        return mRegionHandler;
    }

    /** 区域处理器 */
    public void setRegionDefaultHander(RegionHandler regionHandler)
    {
        this.mRegionHandler = regionHandler;
    }

    /**
     * 配置相机参数
     *
     * @param camera
     */
    @Override
    protected void configCamera(TuSdkStillCameraInterface camera)
    {
        // Order matters: the focus touch view must be set on the adapter before it is read back to
        // style the guide lines.
        camera.setOutputSize(this.getOutputSize());
        camera.adapter().setRegionRatio(getCurrentRatio());
        camera.adapter().setFocusTouchView(this.getFocusTouchViewId());

        // The cast needs the focus view to be a TuFocusTouchView, which the default
        // getFocusTouchViewId provides. The null check skips guide-line styling when no view was
        // created.
        TuFocusTouchView ftv = (TuFocusTouchView) camera.adapter().getFocusTouchView();
        if (ftv != null)
        {
            ftv.getGuideRegionView().setGuideLineHeight(16f);
            ftv.getGuideRegionView().setGuideLineOffset(8f);
        }

        // Copies this fragment's flag and option fields onto the adapter and camera. They are read
        // at configuration time, so later setter calls do not reach an already configured camera
        // through this method.
        camera.adapter().setEnableLongTouchCapture(isEnableLongTouchCapture());
        camera.adapter().setDisableFocusBeep(isDisableFocusBeep());
        camera.adapter().setDisableContinueFoucs(isDisableContinueFoucs());
        camera.adapter().setOutputImageData(isOutputImageData());
        camera.adapter().setDisableCaptureSound(isDisableCaptureSound());
        camera.adapter().setCaptureSoundRawId(getCaptureSoundRawId());
        camera.setAutoReleaseAfterCaptured(this.isAutoReleaseAfterCaptured());

        camera.setUnifiedParameters(this.isUnifiedParameters());
        // 预览效果
        camera.setPreviewEffectScale(getPreviewEffectScale());

        // 区域颜色
        camera.adapter().setRegionViewColor(getRegionViewColor());
        // 显示辅助网格
        camera.adapter().setDisplayGuideLine(isDisplayGuideLine());

        // 配置滤镜参数
        camera.adapter().setEnableFilterConfig(this.isEnableFilterConfig());
        camera.setDisableMirrorFrontFacing(this.isDisableMirrorFrontFacing());

        camera.setEnableFaceDetection(this.isEnableFaceDetection());
        // Installs the region handler last, so the adapter computes output regions through the
        // recalculate method above unless a custom handler was set first.
        getCamera().adapter().setRegionHandler(getRegionHandler());
    }

    /**
     * 视图点击事件处理器
     */
    private View.OnClickListener viewClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    /**
     * 事件处理分发器
     *
     * @param v 被点击视图
     */
    protected void dispatcherViewClick(View v)
    {
        // Each getter also performs its lazy lookup, and views are matched by id through
        // equalViewIds. The album branch does nothing when no delegate is set. The starting view
        // uses this listener too but matches no branch, so taps on it are ignored.
        if (equalViewIds(v, getCloseButton()))
        {
            handleCloseButton();
        }
        else if (equalViewIds(v, getFlashButton()))
        {
            handleFlashButton();
        }
        else if (equalViewIds(v, getGuideLineButton()))
        {
            handleGuideLineButton();
        }
        else if (equalViewIds(v, getSwitchButton()))
        {
            handleSwitchButton();
        }
        else if (equalViewIds(v, getCaptureButton()))
        {
            handleCaptureButton();
        }
        else if (equalViewIds(v, getFilterButton()))
        {
            handleFilterButton();
        }
        else if (equalViewIds(v, getFlashView()))
        {
            handleFlashView();
        }
        else if (equalViewIds(v, getFlashModelAuto()))
        {
            this.handleFlashModel(CameraConfigs.CameraFlash.Auto);
        }
        else if (equalViewIds(v, getFlashModelOpen()))
        {
            this.handleFlashModel(CameraConfigs.CameraFlash.On);
        }
        else if (equalViewIds(v, getFlashModelOff()))
        {
            this.handleFlashModel(CameraConfigs.CameraFlash.Off);
        }
        else if (equalViewIds(v, getAlbumPosterView()))
        {
            if (this.delegate != null)
            {
                this.delegate.onTuAlbumDemand(this);
            }
        }
    }

    /** 处理闪光灯模式变更 */
    @Override
    protected void handleFlashModel(CameraConfigs.CameraFlash flash)
    {
        // Always hides the flash menu first, then records the mode as the default even when it is
        // null, in which case later reads return Off. A null mode returns before any UI change and
        // before the base class is called.
        handleFlashView();

        setDefaultFlashMode(flash);

        if (flash == null) return;
        // 处理按钮的颜色
        getFlashModelOpen().setTextColor(flash == CameraConfigs.CameraFlash.On ? TuSdkContext.getColor("lsq_color_blue") : Color.WHITE);
        getFlashModelOff().setTextColor(flash == CameraConfigs.CameraFlash.Off ? TuSdkContext.getColor("lsq_color_blue") : Color.WHITE);
        getFlashModelAuto().setTextColor(flash == CameraConfigs.CameraFlash.Auto ? TuSdkContext.getColor("lsq_color_blue") : Color.WHITE);

        // Each mode entry shows its _selected icon only when it matches the chosen mode.
        getFlashModelOpen().setCompoundDrawables(TuSdkContext.getDrawable(flash == CameraConfigs.CameraFlash.On ? "lsq_geev2_style_default_camera_flash_on_selected" : "lsq_geev2_style_default_camera_flash_on"), null, null, null);
        getFlashModelOff().setCompoundDrawables(TuSdkContext.getDrawable(flash == CameraConfigs.CameraFlash.Off ? "lsq_geev2_style_default_camera_flash_off_selected" : "lsq_geev2_style_default_camera_flash_off"), null, null, null);
        getFlashModelAuto().setCompoundDrawables(TuSdkContext.getDrawable(flash == CameraConfigs.CameraFlash.Auto ? "lsq_geev2_style_default_camera_flash_auto_selected" : "lsq_geev2_style_default_camera_flash_auto"), null, null, null);

        // The main flash button always shows the icon of the chosen mode.
        if (flash == CameraConfigs.CameraFlash.On)
        {
            getFlashButton().setImageDrawable(TuSdkContext.getDrawable("lsq_geev2_style_default_camera_flash_on"));
        }
        if (flash == CameraConfigs.CameraFlash.Off)
        {
            getFlashButton().setImageDrawable(TuSdkContext.getDrawable("lsq_geev2_style_default_camera_flash_off"));
        }
        if (flash == CameraConfigs.CameraFlash.Auto)
        {
            getFlashButton().setImageDrawable(TuSdkContext.getDrawable("lsq_geev2_style_default_camera_flash_auto"));
        }

        // Hands the mode to the base class only after the menu and the button reflect it.
        super.handleFlashModel(flash);
    }

    /** 处理辅助网格点击事件 */
    @Override
    protected void handleGuideLineButton()
    {
        // The base handler runs before the flag flips, so it sees the previous guide-line state.
        // The icon is then refreshed to match the new state.
        super.handleGuideLineButton();
        this.setDisplayGuideLine(!this.isDisplayGuideLine());

        this.updateGuideLineButtonImage();
    }

    /**
     * 更新辅助按钮图像
     */
    private void updateGuideLineButtonImage()
    {
        // Guards for layouts without a guide-line button; the other callers rely on this check.
        if (getGuideLineButton() != null)
        {
            String resName = this.isDisplayGuideLine() ? "lsq_geev2_style_default_camera_guideline_selected" : "lsq_geev2_style_default_camera_guideline";
            Drawable drawable = TuSdkContext.getDrawable(resName);
            getGuideLineButton().setImageDrawable(drawable);
        }
    }

    /** 初始化控制器 */
    @Override
    protected void loadView(ViewGroup view)
    {
        // Runs the lazy getters eagerly so every view is cached and its listener attached before
        // the user can tap.
        super.loadView(view);

        this.getCameraView();

        // 顶部按钮
        this.getConfigBar();
        this.getCloseButton();

        // Sets the flash menu and flash button to the default mode before the camera has started.
        this.handleFlashModel(this.getDefaultFlashMode());
        // The switch button appears only when the device reports more than one camera.
        this.showViewIn(getSwitchButton(), CameraHelper.cameraCounts() > 1);

        // 底部按钮
        this.getBottomBar();
        this.getCaptureButton();

        // 滤镜按钮
        this.getGroupFilterView();
        this.showViewIn(getFilterButton(), isEnableFilters());
        // 相册选择按钮
        this.showViewIn(getAlbumPosterView(), isDisplayAlbumPoster());

        // The flash menu starts hidden and opens only through handleFlashButton.
        this.showViewIn(getFlashView(), false);
        this.getFlashModelAuto();
        this.getFlashModelOpen();
        this.getFlashModelOff();

        this.getStartingView();

        // 初始化界面
        if (getGroupFilterView() != null)
        {
            // Starts the filter bar fully transparent; loadFilterView later makes it visible or
            // fades it in.
            ViewCompat.setAlpha(this.getGroupFilterView(), 0);
        }

        this.updateGuideLineButtonImage();
    }

    /** 加载滤镜选择栏 */
    protected void loadFilterView()
    {
        // Does nothing when the layout has no filter bar.
        if (this.getGroupFilterView() != null)
        {
            // 隐藏滤镜选择栏
            if (!isEnableFilters())
            {
                // With filters disabled, the bar stays in its hidden state and no filter data is
                // loaded.
                this.getGroupFilterView().setDefaultShowState(false);
            }
            else
            {
                if (isShowFilterDefault())
                {
                    // 滤镜选择栏显示时，隐藏底部操作面板
                    ViewCompat.setAlpha(getBottomBar(), 0);
                    // Showing the bar by default hides the bottom bar instantly and fades the
                    // filter bar in over 300ms, undoing the transparency set in loadView.
                    ViewCompat.animate(this.getGroupFilterView()).alpha(1).setDuration(300).setListener(null);
                }
                else
                {
                    // Makes the bar opaque but sets its default state to hidden, so it appears
                    // only when handleFilterButton calls showGroupView.
                    ViewCompat.setAlpha(this.getGroupFilterView(), 1);
                    this.getGroupFilterView().setDefaultShowState(false);
                }

                // 加载滤镜数据
                this.getGroupFilterView().loadFilters();
            }
        }
    }

    /** 启用相册选择 */
    private boolean displayAlbumPoster;

    /** 启用相册选择 */
    public boolean isDisplayAlbumPoster()
    {
        return displayAlbumPoster;
    }

    /** 启用相册选择 */
    public void setDisplayAlbumPoster(boolean displayAlbumPoster)
    {
        this.displayAlbumPoster = displayAlbumPoster;
    }

    /** 加载相册图片 */
    protected void loadAlbumPosterImage()
    {
        // Returns at once when the album poster is disabled, so no album query runs.
        if (!isDisplayAlbumPoster()) return;
        ArrayList<AlbumSqlInfo> albumSqls = ImageSqlHelper.getAlbumList(getActivity());
        TuSdkImageView posterView = getAlbumPosterView();

        AlbumSqlInfo album = null;

        if (albumSqls != null)
        {
            // Looks for an album whose title is "Camera", ignoring case, and stops at the first
            // match.
            for (int i = 0, j = albumSqls.size(); i < j; i++)
            {
                album = albumSqls.get(i);
                if ("Camera".equalsIgnoreCase(album.title))
                    break;

                // Reset on each miss, so album is still null after the loop when nothing matched.
                album = null;
            }
        }

        boolean set = false;
        if (album != null)
        {
            // Uses the first entry of the photo list for that album; an empty or null list falls
            // through to the placeholder.
            ArrayList<ImageSqlInfo> imageSqls = ImageSqlHelper.getPhotoList(getActivity(), album.id);
            if (imageSqls != null && imageSqls.size() > 0)
            {
                set = true;
                final ImageSqlInfo sqlInfo = imageSqls.get(0);

                // 显示图片
                posterView.setScaleType(ImageView.ScaleType.CENTER);

                ThreadHelper.runThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Decodes the photo at about 34dp and crops it to a 1.0 (square) ratio on
                        // a worker thread. Only setImageBitmap is posted back with runOnUiThread,
                        // because Android views must be changed on the main thread.
                        final Bitmap bitmap = BitmapHelper.imageCorp(BitmapHelper.getBitmap(sqlInfo, TuSdkContext.dip2px(34), false), 1.0f);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                getAlbumPosterView().setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        }

        // Covers all three fallback cases (no album list, no "Camera" album, no photos) with the
        // empty poster icon on the album-cover background colour.
        if (!set)
        {
            Drawable drawable = TuSdkContext.getDrawable("lsq_style_default_camera_album_poster_empty");
            posterView.setBackgroundColor(TuSdkContext.getColor("lsq_background_album_cover"));
            posterView.setScaleType(ImageView.ScaleType.CENTER);
            posterView.setImageDrawable(drawable);
        }
    }

    /** 加载完成界面 */
    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);

        this.getAlbumPosterView();

        // With permission already held, initCameraView is posted with a 0 delay so it runs after
        // the current view-loading pass finishes. Otherwise permissions are requested and
        // onPermissionGrantedResult continues the flow.
        if (this.hasRequiredPermission())
        {
            ThreadHelper.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    initCameraView();
                }
            }, 0);
        }
        else
        {
            this.requestRequiredPermissions();
        }
    }

    /**
     * 权限请求结果
     *
     * @param permissionGranted 是否已授权
     */
    @Override
    protected void onPermissionGrantedResult(boolean permissionGranted)
    {
        if (permissionGranted)
        {
            // Posts camera initialisation instead of running it inline, matching the deferred
            // start used in viewDidLoad.
            ThreadHelper.post(new Runnable()
            {
                @Override
                public void run()
                {
                    initCameraView();
                }
            });
        }
        else
        {
            // On denial, shows an alert with the app name inserted into the message and close and
            // settings buttons; permissionAlertDelegate handles the choice.
            String msg = TuSdkContext.getString("lsq_carema_no_access", new Object[]{ContextUtils.getAppName(getContext())});
            TuSdkViewHelper.alert(permissionAlertDelegate, getContext(), TuSdkContext.getString("lsq_carema_alert_title"), msg,
                    TuSdkContext.getString("lsq_button_close"), TuSdkContext.getString("lsq_button_setting"));
        }
    }

    /** 尺寸切换手势识别 */
    GestureDetectorCompat gestureDetector;

    /**
     * 初始化CameraView
     */
    @Override
    protected void initCameraView()
    {
        // The base initialisation runs first, and the steps below use the camera through
        // getCamera.
        super.initCameraView();

        this.loadFilterView();
        // Applies the configured zoom index once, after the camera is set up.
        this.adjustZoom(this.getFocalDistanceScale(), true);

        // 加载相册入口
        this.loadAlbumPosterImage();

        // 闪光灯菜单位置
        TuSdkSize screenSize = ContextUtils.getDisplaySize(this.getActivity());
        int padding = TuSdkContext.dip2px(12);
        int btnWidth = TuSdkContext.dip2px(44);
        // Splits the screen width into five 44dp button slots with 12dp padding on each side and
        // four equal gaps. For example, at 1080px and density 3: padding 36, button 132, gap
        // (1080-72-660)/4 = 87.
        int offX = (screenSize.width - (padding * 2) - (btnWidth * 5)) / 4;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getFlashWrapView().getLayoutParams();
        // The right margin puts the flash menu's centre padding + gap + 1.5 button widths from the
        // right edge, under the second slot from the right. With the numbers above, that is 321px
        // minus half the declared layout width.
        params.setMargins(0, TuSdkContext.dip2px(44), padding + (offX + btnWidth * 3 / 2) - params.width / 2, 0);

        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener()
        {
            // A fling counts only when the horizontal travel exceeds 100px and the horizontal
            // speed exceeds 150px per second.
            private int SWIPE_DISTANCE_THRESHOLD = 100;
            private int SWIPE_VELOCITY_THRESHOLD = 150;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // Right-to-left flings select the next ratio and left-to-right flings the previous
                // one. The method always returns false.
                if (e1.getX() - e2.getX() > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    // Swipe right to left
                    nextRatioType();
                if (e2.getX() - e1.getX() > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
                    // Swipe left to right
                    previousRatioType();

                return false;
            }
        });

        ((View) this.getCamera().adapter().getFocusTouchView()).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only single-finger touches go to the swipe detector and are consumed; events
                // with more than one pointer return false.
                if (event.getPointerCount() == 1)
                {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
                return false;
            }
        });
        // Buttons must exist before setCurrentRatioType so the initial selection can highlight one
        // of them. The bar is hidden when there is a single code, leaving nothing to switch to.
        this.buildRatioButtons();
        if (ratioTypes().length == 1) showViewIn(getRatioWrapBar(), false);
        this.setCurrentRatioType(ratioTypes()[0]);
    }

    protected void previousRatioType()
    {
        // Converts the current ratio back to its code and selects the code before it in
        // ratioTypes. With {1, 2, 8}, 2 goes to 1, while 1 (the first entry) or a code not in the
        // list leaves the ratio unchanged.
        int currentRadioType = RatioType.radioType(this.getCurrentRatio());

        int[] types = ratioTypes();

        for (int i = 0; i < types.length; i++)
        {
            if (types[i] == currentRadioType && i - 1 >= 0)
            {
                this.setCurrentRatioType(types[i - 1]);
            }
        }
    }

    protected void nextRatioType()
    {
        // Mirrors previousRatioType: with {1, 2, 8}, 2 goes to 8, and 8 stays. The current code is
        // read before the loop, so selecting the next entry inside the loop cannot move the
        // selection more than one step.
        int currentRadioType = RatioType.radioType(this.getCurrentRatio());

        int[] types = ratioTypes();

        for (int i = 0; i < types.length; i++)
        {
            if (types[i] == currentRadioType && i + 1 < types.length)
            {
                this.setCurrentRatioType(types[i + 1]);
            }
        }
    }

    /** 处理切换摄像头按钮点击事件 */
    @Override
    protected void handleSwitchButton()
    {
        // Shows the starting view to cover the preview during the switch; the StateStarted handler
        // hides it again.
        this.showViewIn(getStartingView(), true);

        super.handleSwitchButton();
    }

    /** 处理滤镜按钮点击事件 */
    protected void handleFilterButton()
    {
        // Opens the filter group view and fades the bottom bar out over 80ms; onGroupFilterHidden
        // brings it back.
        if (this.getGroupFilterView() != null)
        {
            this.getGroupFilterView().showGroupView();
            ViewCompat.animate(this.getBottomBar()).alpha(0f).setDuration(80);
        }
    }

    /** 处理闪光灯菜单点击事件 */
    protected void handleFlashButton()
    {
        // The flash menu opens only when canSupportFlash is true and isFrontFacingCameraPresent is
        // false; otherwise the tap is ignored.
        if (!getCamera().canSupportFlash() || getCamera().isFrontFacingCameraPresent())
            return;

        AnimHelper.alphaShow(getFlashView());
    }

    /** 处理切换显示闪光灯菜单点击事件 */
    protected void handleFlashView()
    {
        // Also used as the first step of handleFlashModel and as the click action of the menu's
        // own view, so choosing a mode or tapping the menu closes it.
        AnimHelper.alphaHidden(getFlashView());
    }

    /**
     * 处理尺寸按钮点击事件
     *
     * @param ratioType 尺寸类型
     */
    protected void handleRatioButton(int ratioType)
    {
        this.setCurrentRatioType(ratioType);
    }

    /**
     * 设置当前的焦点尺寸
     *
     * @param ratioType 尺寸类型
     */
    @Override
    protected void setCurrentRatioType(int ratioType)
    {
        // Before the camera exists the call is ignored, so a ratio selected earlier is neither
        // stored nor applied.
        if (getCamera() == null) return;

        super.setCurrentRatioType(ratioType);

        // Converts the code to its numeric ratio for the adapter's region, which the region
        // handler turns into a normalised rectangle.
        getCamera().adapter().changeRegionRatio(RatioType.ratio(ratioType));

        // 处理按钮的颜色
        for (int i = 0; i < getRatioWrapBar().getChildCount(); i++)
        {
            View childView = getRatioWrapBar().getChildAt(i);
            // Skips the weighted spacer views that buildRatioButtons places between buttons.
            if (childView == null || !(childView instanceof TuSdkImageButton)) continue;

            TuSdkImageButton button = (TuSdkImageButton) childView;

            String resName = ratioResourceName((Integer) (button.getTag()));
            // Unboxes the tag before comparing, so codes are compared by value. Exactly the button
            // whose tag equals ratioType gets the "_selected" icon.
            if (((Integer) (button.getTag())) == ratioType)
            {
                button.setImageDrawable(TuSdkContext.getDrawable(resName + "_selected"));
            }
            else
            {
                button.setImageDrawable(TuSdkContext.getDrawable(resName));
            }
        }
    }

    /** 设备方向改变 */
    @Override
    public void onOrientationChanged(InterfaceOrientation orientation)
    {
        // Rotates each control icon to the new orientation over 200ms. Only the guide-line button
        // is null-checked, so the other buttons are expected in the layout.
        AnimHelper.rotateAnimation(getFilterButton(), orientation, 200); // 滤镜按钮
        AnimHelper.rotateAnimation(getFlashButton(), orientation, 200); // 闪光等按钮
        AnimHelper.rotateAnimation(getSwitchButton(), orientation, 200); // 转向按钮
        if (getGuideLineButton() != null) AnimHelper.rotateAnimation(getGuideLineButton(), orientation, 200); // 辅助线按钮

        for (int i = 0; i < getRatioWrapBar().getChildCount(); i++)
        {
            View childView = getRatioWrapBar().getChildAt(i);
            // Rotates the ratio buttons too, skipping the spacers.
            if (childView == null || !(childView instanceof TuSdkImageButton)) continue;
            AnimHelper.rotateAnimation(childView, orientation, 200);
        }

    }

    /**
     * fragment onResume
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Restarts capture only when the base class reports the fragment as not paused and a
        // camera exists.
        if (!this.isFragmentPause() && this.getCamera() != null)
            this.getCamera().startCameraCapture();
    }

    /**
     * fragment onPause
     */
    @Override
    public void onPause()
    {
        super.onPause();

        if (this.getCamera() != null)
        {
            // Shows the starting view before stopping capture so it covers the stopped preview
            // until StateStarted hides it.
            this.showViewIn(getStartingView(), true);

            this.getCamera().stopCameraCapture();
        }
    }

    /**
     * 相机状态改变触发
     *
     * @param camera 相机组件接口
     * @param state  相机状态
     */
    @Override
    protected void onCameraStateChangedImpl(TuSdkStillCameraInterface camera, TuSdkStillCameraAdapter.CameraState state)
    {
        // A capture shows a processing status. A start hides the starting view and the flash menu
        // and then sets up the flash button.
        if (state == TuSdkStillCameraAdapter.CameraState.StateCaptured)
        {
            this.hubStatus(this.getResString("lsq_carema_image_process"));
        }
        else if (state == TuSdkStillCameraAdapter.CameraState.StateStarted)
        {
            this.showViewIn(this.getStartingView(), false);
            this.showViewIn(getFlashView(), false);
            // Flash stays usable only when the camera supports flash and the back camera is
            // present. In that case the remembered default mode is reapplied; otherwise a disabled
            // icon is shown and the button is turned off.
            if (camera.canSupportFlash() && camera.isBackFacingCameraPresent())
            {
                this.handleFlashModel(this.getDefaultFlashMode());
                getFlashButton().setEnabled(true);
            }
            else
            {
                Drawable drawable = TuSdkContext.getDrawable("lsq_geev2_style_default_camera_flash_disable");
                // Clears any tint so the disabled icon shows in its own colours.
                drawable.clearColorFilter();
                getFlashButton().setImageDrawable(drawable);
                getFlashButton().setEnabled(false);
            }

            this.canSaveFile();
        }
    }

    /**
     * 拍照处理图片完成以后处理
     *
     * @param camera
     * @param result
     */
    @Override
    protected void onCameraTakedPictureImpl(final TuSdkStillCameraInterface camera, final TuSdkResult result)
    {
        // Runs result processing on a worker thread so saving and notification do not block the UI
        // thread.
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                asyncProcessingIfNeedSave(result);
            }
        });
    }

    /**
     * 通知处理
     *
     * @param result
     */
    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        // Reports success first, then routes the result either to a preview screen or straight to
        // the delegate.
        this.hubSuccess(this.getResString("lsq_carema_image_process_completed"));

        if (this.isEnablePreview() && this.getPreviewFragmentClazz() != null)
        {
            // Creates the preview controller by reflection from the configured class and casts it
            // to TuCameraPreviewFragment, then hands it the image, its database info and the
            // temporary file path.
            TuCameraPreviewFragment previewFragment = (TuCameraPreviewFragment) ReflectUtils.classInstance(this.getPreviewFragmentClazz());
            previewFragment.setImage(result.image);
            previewFragment.setImageSqlInfo(result.imageSqlInfo);
            previewFragment.setTempFilePath(result.imageFile);
            previewFragment.setPreviewDelegate(new TuCameraPreviewFragment.TuCameraPreviewFragmentDelegate()
            {
                @Override
                public void onCameraPreviewEdit(TuCameraPreviewFragment fragment, TuSdkResult result)
                {
                    // On edit, the preview dismisses the activity before the captured result is
                    // forwarded to the delegate, if one is set.
                    fragment.dismissActivity();

                    if (TuCameraFragment.this.getDelegate() != null)
                    {
                        TuCameraFragment.this.getDelegate().onTuCameraFragmentCaptured(TuCameraFragment.this, result);
                    }
                }

                @Override
                public void onCameraPreviewReTakedPicture(TuCameraPreviewFragment fragment)
                {
                    // On retake, the preview pops itself to return to the live camera.
                    fragment.popFragment();
                }
            });

            this.pushFragment(previewFragment);
        }
        else
        {
            // Without preview, the delegate receives the result directly; with no delegate the
            // result is dropped.
            if (getDelegate() != null)
                getDelegate().onTuCameraFragmentCaptured(this, result);
        }
    }

    /**
     * 异步通知处理(拍照后是否需要保存)
     *
     * @param result 组件结果
     */
    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        // With no delegate this returns false. Otherwise the delegate's answer is returned, and
        // the interface documents it as whether the result was handled.
        return this.delegate == null ? false : this.delegate.onTuCameraFragmentCapturedAsync(this, result);
    }

    @Override
    public boolean onActivityTouchMotionDispatcher(TuSdkFragmentActivity activity, boolean downMotion)
    {
        // Ignored when focal-distance adjustment is off. Otherwise a down motion zooms in one step
        // and any other motion zooms out one step, and the event is consumed.
        if (!isEnableFocalDistance()) return false;

        if (downMotion)
            this.adjustZoom(-1, true);
        else
            this.adjustZoom(-1, false);

        return true;
    }

    @Override
    public boolean onActivityKeyDispatcher(TuSdkFragmentActivity activity, int keyCode)
    {
        // When enabled, both volume keys trigger a capture and are consumed; other keys, or all
        // keys when disabled, return false so the activity handles them.
        if (!isEnableCaptureWithVolumeKeys()) return false;

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                handleCaptureWithVolume();
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * 缩放相机焦距
     *
     * @param index    焦距值，小于0时按步进调整
     * @param isEnlarg 是否放大
     */
    private void adjustZoom(int index, boolean isEnlarg)
    {
        // Works on raw Camera.Parameters from a TuSdkStillCamera. When no parameters are
        // available, nothing happens.
        TuSdkStillCamera camera = (TuSdkStillCamera) getCamera();
        Camera.Parameters cameraParameters = camera.inputCameraParameters();

        if (cameraParameters != null)
        {
            // Devices without zoom support only log an error and keep their current zoom.
            if (cameraParameters.isZoomSupported() == false)
            {
                TLog.e("Device not support Zoom");
                return;
            }

            int mMaxZoom = cameraParameters.getMaxZoom();
            int mCurrentZoom = cameraParameters.getZoom();

            // A negative index means step mode: one step in or out, clamped to 0..max. With max
            // 30, zooming in from 29 gives 30, and a further step stays at 30.
            if (index < 0)
            {
                if (isEnlarg && mCurrentZoom < mMaxZoom)
                    mCurrentZoom++;
                else if (!isEnlarg && mCurrentZoom > 0) mCurrentZoom--;
            }
            else if (index >= 0 && index <= cameraParameters.getMaxZoom())
            {
                // An index within 0..max is applied directly, and an index above max resets the
                // zoom to 0; for example, 40 with max 30 gives 0.
                mCurrentZoom = index;
            }
            else
            {
                mCurrentZoom = 0;
            }

            // The changed zoom takes effect only once the parameters are written back to the
            // camera.
            cameraParameters.setZoom(mCurrentZoom);
            ((TuSdkStillCamera) getCamera()).inputCamera().setParameters(cameraParameters);
        }

    }
}
