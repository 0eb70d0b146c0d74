package com.selvirix.yangtuoke.common.picture.observable;

import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.entity.LocalMediaFolder;

import java.util.List;

/**
 * 被观察者
 */
public interface SubjectListener {
    /**
     * 注册观察对象
     *
     * @param observer 观察者
     */
    void add(ObserverListener observer);


    /**
     * 删除观察对象
     */
    void remove(ObserverListener observerListener);


    /**
     * 通知观察者Folder文件夹数据已经更改
     */
    void notifyFolderObserver(List<LocalMediaFolder> folders);

    /**
     * 通知观察者已选择的图片数据已经更改
     */
    void notifySelectLocalMediaObserver(List<LocalMedia> localMedia);


}
