package org.lasque.tusdk.geev2.impl.components.camera;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 相机选项
 */
public class TuCameraOption extends TuImageResultOption
{
    /** 拍照后是否预览 */
    private boolean enablePreview;

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuCameraFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuCameraFragment.getLayoutId();
    }

    public boolean isEnablePreview()
    {
        return enablePreview;
    }

    public void setEnablePreview(boolean enablePreview)
    {
        this.enablePreview = enablePreview;
    }

    /**
     * 相机控制器
     */
    public TuCameraFragment fragment()
    {
        TuCameraFragment fragment = fragmentInstance();
        fragment.setEnablePreview(isEnablePreview());
        return fragment;
    }
}
