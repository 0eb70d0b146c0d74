package org.lasque.tusdk.geev2.impl.components;

import org.lasque.tusdk.geev2.impl.components.album.TuAlbumListOption;
import org.lasque.tusdk.geev2.impl.components.camera.TuCameraOption;

/**
 * 相册多选组件选项
 */
public class TuAlbumMultipleComponentOption
{
    /** 相册列表选项 */
    private TuAlbumListOption albumListOption;
    /** 相机选项 */
    private TuCameraOption cameraOption;

    /**
     * 相册列表选项
     */
    public TuAlbumListOption albumListOption()
    {
        if (albumListOption == null) albumListOption = new TuAlbumListOption();
        return albumListOption;
    }

    /**
     * 相机选项
     */
    public TuCameraOption cameraOption()
    {
        if (cameraOption == null) cameraOption = new TuCameraOption();
        return cameraOption;
    }
}
