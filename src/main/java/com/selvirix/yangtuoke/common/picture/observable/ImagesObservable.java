package com.selvirix.yangtuoke.common.picture.observable;

import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared store of the picker screens: the album folders, the pictures of the folder being shown,
 * and the observers (the album list) told when folders or the selection change.
 */
public class ImagesObservable implements SubjectListener {

    private static ImagesObservable instance;

    private final List<ObserverListener> observers = new ArrayList<>();
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        if (instance == null) {
            instance = new ImagesObservable();
        }
        return instance;
    }

    @Override
    public void add(ObserverListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void remove(ObserverListener observerListener) {
        observers.remove(observerListener);
    }

    /**
     * Keeps the folders and tells the observers.
     */
    @Override
    public void notifyFolderObserver(List<LocalMediaFolder> folders) {
        this.folders = folders;
        for (ObserverListener observer : new ArrayList<>(observers)) {
            observer.observerUpFoldersData(folders);
        }
    }

    @Override
    public void notifySelectLocalMediaObserver(List<LocalMedia> localMedia) {
        for (ObserverListener observer : new ArrayList<>(observers)) {
            observer.observerUpSelectsData(localMedia);
        }
    }

    public List<LocalMediaFolder> readLocalFolders() {
        return folders;
    }

    /**
     * Keeps the pictures that the next grid or preview screen shows.
     */
    public void saveLocalMedia(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public List<LocalMedia> readLocalMedias() {
        return medias;
    }
}
