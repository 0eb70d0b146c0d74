/*
 * Supplies the concrete views for the edit fragment built on TuEditHolyLightFragmentBase.
 * onCreateView names the layout before the base creates the root view, and each getter then finds
 * its view by resource name on first use and keeps it in a field. Both buttons send clicks to the
 * base's mButtonClickListener, and the config view gets this fragment as its delegate.
 */
package org.lasque.tusdk.geev2.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdk.modules.components.filter.TuEditHolyLightFragmentBase;

/**
 * 圣光组件 ( Layout GE )
 *
 */
public class TuEditHolyLightFragment extends TuEditHolyLightFragmentBase
{
    /** 圣光组件布局ID */
    public static int getLayoutId()
    {
        //tusdk_geev2_impl_component_edit_skin_fragment.xml
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_skin_fragment");
    }

    /** 取消按钮 */
    private TuSdkImageButton cancelButton;
    /** 保存按钮 */
    private TuSdkImageButton completeButton;
    /** 图像信息显示容器 */
    private RelativeLayout imageWrapView;
    /** 滤镜参数配置视图 */
    private ParameterConfigViewInterface configView;

    /**
     * 取消按钮
     *
     * @return
     */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        // The lookup runs only while the field is null, so a view that was not found is searched
        // for again on each call.
        if (cancelButton == null) {
            //lsq_cancelButton
            cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
            // The listener is attached only when the button is found, so a button found on a later
            // call still gets it.
            if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    /**
     * 保存按钮
     *
     * @return
     */
    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null) {
            //lsq_completeButton
            completeButton = (TuSdkImageButton) getViewById("lsq_completeButton");
            if (completeButton != null) completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /**
     * 滤镜参数配置视图
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        // A view that exists but does not implement ParameterConfigViewInterface is treated like a
        // missing one: the method returns null and caches nothing.
        if (configView == null)
        {
            //lsq_param_config_view
            View view = getViewById("lsq_param_config_view");
            if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
            this.configView = (ParameterConfigViewInterface) view;
            if (configView != null) this.configView.setDelegate(this);
        }
        // The cast to T is unchecked. If a caller picks a T that the stored view does not match,
        // the ClassCastException is thrown at the caller's assignment.
        return ((T) configView);
    }

    /**
     * 图像信息显示容器
     *
     * @return
     */
    @Override
    public RelativeLayout getImageWrapView()
    {
        if (imageWrapView == null) {
            //lsq_imageWrapView
            imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
        }
        return imageWrapView;
    }

    /**
     * 初始化方法
     *
     * @param view
     */
    @Override
    protected void loadView(ViewGroup view)
    {
        // The cast requires getImageView to return a FilterImageViewInterface; otherwise it throws
        // ClassCastException.
        super.loadView(view);

        ((FilterImageViewInterface) getImageView()).setImageBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    /**
     * 创建视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout id must be set before super.onCreateView so the base creates the root view
        // from it. The sharpness fragment uses the same resource name.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
