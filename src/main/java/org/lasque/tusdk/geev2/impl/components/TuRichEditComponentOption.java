package org.lasque.tusdk.geev2.impl.components;

import org.lasque.tusdk.geev2.impl.components.camera.TuCameraOption;

/**
 * 自拍 & 相册编辑组件选项
 */
public class TuRichEditComponentOption
{
    private TuAlbumMultipleComponentOption albumMultipleComponentOption;
    private TuEditMultipleComponentOption editMultipleComponentOption;
    private TuCameraOption cameraOption;
    /** 选图后是否进入多图编辑 */
    private boolean enableEditMultiple = true;

    /**
     * 相册多选组件选项
     */
    public TuAlbumMultipleComponentOption albumMultipleComponentOption()
    {
        if (albumMultipleComponentOption == null) albumMultipleComponentOption = new TuAlbumMultipleComponentOption();
        return albumMultipleComponentOption;
    }

    /**
     * 多图编辑组件选项
     */
    public TuEditMultipleComponentOption editMultipleComponentOption()
    {
        if (editMultipleComponentOption == null) editMultipleComponentOption = new TuEditMultipleComponentOption();
        return editMultipleComponentOption;
    }

    /**
     * 相机选项
     */
    public TuCameraOption cameraOption()
    {
        if (cameraOption == null) cameraOption = new TuCameraOption();
        return cameraOption;
    }

    public boolean isEnableEditMultiple()
    {
        return enableEditMultiple;
    }

    public void setEnableEditMultiple(boolean enableEditMultiple)
    {
        this.enableEditMultiple = enableEditMultiple;
    }
}
