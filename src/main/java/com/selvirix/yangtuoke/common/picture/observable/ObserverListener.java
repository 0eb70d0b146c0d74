package com.selvirix.yangtuoke.common.picture.observable;

import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.entity.LocalMediaFolder;

import java.util.List;

/**
 * 观察者
 */
public interface ObserverListener {

    /**
     * 更新相册Folder文件夹数据源
     */
    void observerUpFoldersData(List<LocalMediaFolder> folders);

    /**
     * 更新已选择的图片数据源
     */
    void observerUpSelectsData(List<LocalMedia> localMedia);
}
