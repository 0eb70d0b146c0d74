package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;

import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.impl.components.album.TuAlbumListOption;
import org.lasque.tusdk.geev2.impl.components.album.TuAlbumMultipleListFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 相册单选组件: the result carries the picked picture in result.imageSqlInfo and its file in
 * result.imageFile
 */
public class TuAlbumComponent extends TuSdkComponent
{
    /** 相册列表选项 */
    private TuAlbumListOption albumListOption;

    public TuAlbumComponent(Activity activity)
    {
        super(activity);
    }

    /**
     * 相册单选组件
     *
     * @param activity the activity
     * @param delegate the callback
     */
    public static TuSdkComponent component(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuAlbumComponent component = new TuAlbumComponent(activity);
        component.setDelegate(delegate);
        return component;
    }

    @Override
    protected void initComponent()
    {
    }

    /**
     * 相册列表选项
     */
    public TuAlbumListOption albumListOption()
    {
        if (albumListOption == null) albumListOption = new TuAlbumListOption();
        return albumListOption;
    }

    @Override
    public TuAlbumComponent setAutoDismissWhenCompleted(boolean autoDismiss)
    {
        super.setAutoDismissWhenCompleted(autoDismiss);
        return this;
    }

    @Override
    public TuSdkComponent showComponent()
    {
        albumListOption().setMaxSelection(1);
        TuAlbumMultipleListFragment fragment = albumListOption().fragment();
        fragment.setDelegate(new TuAlbumMultipleListFragment.TuAlbumMultipleListFragmentDelegate()
        {
            @Override
            public void onTuAlbumMultipleListFragmentSelected(TuAlbumMultipleListFragment fragment, List<ImageSqlInfo> images)
            {
                TuSdkResult result = new TuSdkResult();
                result.imageSqlInfo = images.get(0);
                result.imageFile = new java.io.File(result.imageSqlInfo.path);
                notifyResult(result, null, fragment);
            }
        });
        presentModalNavigationActivity(fragment, true);
        return this;
    }
}
