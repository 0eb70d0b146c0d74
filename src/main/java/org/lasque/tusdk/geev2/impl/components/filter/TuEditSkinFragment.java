package org.lasque.tusdk.geev2.impl.components.filter;

import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

/**
 * 美肤组件 ( Layout GE ): whitens the picture by the chosen amount
 */
public class TuEditSkinFragment extends TuFilterResultFragment
{
    /** 美肤组件布局ID */
    public static int getLayoutId()
    {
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

    @Override
    public TuSdkImageButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
            if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (TuSdkImageButton) getViewById("lsq_completeButton");
            if (completeButton != null) completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        if (configView == null)
        {
            View view = getViewById("lsq_param_config_view");
            if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
            configView = (ParameterConfigViewInterface) view;
            configView.setDelegate(this);
        }
        return (T) configView;
    }

    @Override
    public RelativeLayout getImageWrapView()
    {
        if (imageWrapView == null) imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
        return imageWrapView;
    }

    /** 美白 */
    @Override
    protected String[] getParameterKeys()
    {
        return new String[]{"whitening"};
    }

    @Override
    protected float getParameterDefault(int index)
    {
        return 0;
    }

    @Override
    protected ColorMatrix buildColorMatrix()
    {
        float whitening = getParameterValue(0) * 0.3f;
        if (whitening <= 0) return null;
        // Pulls every channel toward white: c' = c * (1 - w) + 255 * w.
        float scale = 1 - whitening, offset = 255 * whitening;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        ((FilterImageViewInterface) getImageView()).setImageBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
