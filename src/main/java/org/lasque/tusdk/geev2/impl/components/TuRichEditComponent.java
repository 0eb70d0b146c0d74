/*
 * Runs a combined pick-and-edit flow. It opens the multi-select album first. If multi-image
 * editing is enabled and no error came back, the selection goes to a TuEditMultipleComponent;
 * otherwise the album result goes straight to the delegate. openCamera routes a captured photo the
 * same way, and the camera's album request switches to the album flow. A parent fragment passed to
 * the editor is dismissed when the editor finishes, before the delegate is notified.
 */
package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * 自拍 & 相册编辑组件
 */
public class TuRichEditComponent extends TuSdkComponent
{
    public TuRichEditComponent(Activity activity)
    {
        super(activity);
    }

    public TuRichEditComponent(TuFragment fragment)
    {
        // The fragment only supplies its activity; it is not kept.
        this(fragment.getActivity());
    }


    /**
     * 组合编辑组件
     *
     * @param activity    the activity
     * @param delegate    the callback
     * @return TuRichEditComponent
     */
    public static TuRichEditComponent component(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuRichEditComponent component = new TuRichEditComponent(activity);
        component.setDelegate(delegate);

        return component;
    }

    /**
     * 组合编辑组件
     *
     * @param fragment    the fragment
     * @param delegate    the callback
     * @return TuRichEditComponent
     */
    public static TuRichEditComponent component(TuFragment fragment, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuRichEditComponent component = new TuRichEditComponent(fragment);
        component.setDelegate(delegate);

        return component;
    }

    @Override
    protected void initComponent()
    {

    }

    /** 组合编辑选项 */
    private TuRichEditComponentOption option;

    /**
     * 组件选项
     */
    public TuRichEditComponentOption componentOption()
    {
        // Created lazily and shared by every option getter; setting null gives a fresh default on
        // the next call.
        if (option == null) option = new TuRichEditComponentOption();
        return option;
    }

    public void setComponentOption(TuRichEditComponentOption option)
    {
        this.option = option;
    }

    @Override
    public TuRichEditComponent setAutoDismissWhenCompleted(boolean autoDismiss)
    {
        // Overridden to return this type so calls can be chained.
        super.setAutoDismissWhenCompleted(autoDismiss);
        return this;
    }

    @Override
    public TuSdkComponent showComponent()
    {
        // The flow starts with the album, not the camera.
        openAlbumComponent();
        return this;
    }

    /**
     * 加载相册组件
     */
    public void openAlbumComponent()
    {
        // The album may not pick more than the editor accepts; an editor limit of 9 and an album
        // limit of 6 gives 6.
        int maxCount = Math.min(componentOption().editMultipleComponentOption().getMaxEditImageCount(),
                componentOption().albumMultipleComponentOption().albumListOption().getMaxSelection());

        // A null error with editing enabled opens the editor with the album's last fragment as
        // parent, so the album is dismissed when editing ends; an error, or editing disabled,
        // sends the result to the delegate.
        TuAlbumMultipleComponent component = TuSdkGeeV2.albumMultipleCommponent(activity(), new TuSdkComponent.TuSdkComponentDelegate()
        {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
            {
                // 无错误且允许进入多图编辑
                if (error == null && componentOption().isEnableEditMultiple())
                    openMultipleEditComponentWithResult(result, lastFragment);
                else
                    notifyResult(result, error, lastFragment);
            }
        }, maxCount);

        component.setComponentOption(componentOption().albumMultipleComponentOption());

        // 相册的最大可选取数量 = min(相册最大数量、编辑组件最大数量)
        component.componentOption().albumListOption().setMaxSelection(maxCount);

        // 未开启多图编辑时关闭相机预览
        if (!componentOption().isEnableEditMultiple())
            component.componentOption().cameraOption().setEnablePreview(false);

        // Auto-dismiss is off for the album; when editing follows, the album fragment is dismissed
        // in the editor's finish callback.
        component.setAutoDismissWhenCompleted(false).showComponent();
    }

    /**
     * 加载相机组件
     */
    public void openCamera()
    {
        // Shows an alert and stops when the device camera is not supported.
        if (CameraHelper.showAlertIfNotSupportCamera(activity())) return;

        // 相机组件
        TuCameraFragment cuCamera = componentOption().cameraOption().fragment();
        if (!componentOption().isEnableEditMultiple()) componentOption().cameraOption().setEnablePreview(false);
        cuCamera.setDelegate(new TuCameraFragment.TuCameraFragmentDelegate()
        {
            @Override
            public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result)
            {
                if (componentOption().isEnableEditMultiple())
                {
                    // A false return means the capture result was null, which is reported to the
                    // delegate as an error.
                    if (!openMultipleEditComponentWithResult(result, fragment))
                        notifyResult(result, new Error("相机拍照结果异常"), fragment);
                }
                else
                    notifyResult(result, null, fragment);
            }

            @Override
            public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result)
            {
                // Returns true only when multi-image editing is enabled.
                return componentOption().isEnableEditMultiple();
            }

            @Override
            public void onTuAlbumDemand(TuCameraFragment cuCameraFragment)
            {
                // The camera is dismissed before the album flow starts.
                cuCameraFragment.dismissActivity();
                openAlbumComponent();
            }

            @Override
            public void onComponentError(TuFragment fragment, TuSdkResult result, Error error)
            {
                notifyResult(result, error, fragment);
            }
        });

        // Presented through a new helper bound to this activity rather than through this
        // component.
        new TuSdkHelperComponent(activity()).presentModalNavigationActivity(cuCamera, true);
    }

    /**
     * 加载多图编辑组件
     *
     * @param result the result
     * @return true, if the multiple edit component loaded, false otherwise
     */
    public boolean openMultipleEditComponentWithResult(TuSdkResult result)
    {
        // With no parent, the editor uses this component's activity and dismisses nothing extra
        // when done.
        return openMultipleEditComponentWithResult(result, null);
    }

    /**
     * 加载多图编辑组件
     *
     * @param result the result
     * @param fragment the parent fragment
     * @return true, if the multiple edit component loaded, false otherwise
     */
    public boolean openMultipleEditComponentWithResult(TuSdkResult result, final TuFragment fragment)
    {
        // A null result opens nothing; this is the method's only false return.
        if (result == null) return false;

        TuEditMultipleComponent component = TuSdkGeeV2.editMultipleCommponentWithResult(result, fragment == null ? activity() : fragment.getActivity(), new TuSdkComponent.TuSdkComponentDelegate()
        {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
            {
                if (fragment != null) fragment.dismissActivity();
                notifyResult(result, error, lastFragment);
            }
        });

        component.setComponentOption(componentOption().editMultipleComponentOption());
        // The editor inherits this component's auto-dismiss setting, and its final result reaches
        // this component's delegate through notifyResult.
        component.setAutoDismissWhenCompleted(isAutoDismissWhenCompleted()).showComponent();

        return true;
    }
}
