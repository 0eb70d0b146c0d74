/*
 * Supplies the concrete views for the edit fragment built on TuEditSharpnessFragmentBase, using
 * the same layout resource name as the holy-light fragment. onCreateView sets that layout before
 * the base creates the root view. After that, each getter resolves its view by resource name on
 * first use and keeps it. Clicks on both buttons go to the base's mButtonClickListener, and the
 * config view is given this fragment as delegate.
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
import org.lasque.tusdk.modules.components.filter.TuEditSharpnessFragmentBase;

/**
 * 锐化组件 ( Layout GE )
 *
 */
public class TuEditSharpnessFragment extends TuEditSharpnessFragmentBase
{
    /**
     * 锐化组件布局ID
     *
     * @return
     */
    public static int getLayoutId()
    {
        //tusdk_geev2_impl_component_edit_skin_fragment.xml
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_skin_fragment");
    }

    /**
     * 取消按钮
     */
    private TuSdkImageButton cancelButton;
    /**
     * 保存按钮
     */
    private TuSdkImageButton completeButton;
    /**
     * 图像信息显示容器
     */
    private RelativeLayout imageWrapView;
    /**
     * 滤镜参数配置视图
     */
    private ParameterConfigViewInterface configView;

    /**
     * 取消按钮
     *
     * @return
     */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        // The field stays null while the view cannot be found, so each call repeats the lookup
        // until it succeeds.
        if (cancelButton == null)
        {
            //lsq_cancelButton
            cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
            // The null guard avoids a NullPointerException when the layout lacks this id.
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
        if (completeButton == null)
        {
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
        if (configView == null)
        {
            //lsq_param_config_view
            View view = getViewById("lsq_param_config_view");
            // A missing view, or one that does not implement ParameterConfigViewInterface, yields
            // null and leaves the field unset.
            if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
            this.configView = (ParameterConfigViewInterface) view;
            if (configView != null) this.configView.setDelegate(this);
        }
        // T is chosen by the caller and is not checked here. A mismatched T fails with
        // ClassCastException where the result is assigned.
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
        // No listener is attached here: the wrapper is only found and cached, and a failed lookup
        // is retried on the next call.
        if (imageWrapView == null)
        {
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
        // Base setup runs first. Then the image view gets the editor background colour; it must
        // implement FilterImageViewInterface or the cast throws.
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
                             Bundle savedInstanceState)
    {
        // Set before delegating so super.onCreateView builds the root view from this layout.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
