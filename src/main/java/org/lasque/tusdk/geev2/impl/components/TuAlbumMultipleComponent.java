package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;

import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.impl.components.album.TuAlbumMultipleListFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * 相册多选组件: picks up to albumListOption().getMaxSelection() pictures; the result carries them
 * in result.images
 */
public class TuAlbumMultipleComponent extends TuSdkComponent
{
    /** 相册多选组件选项 */
    private TuAlbumMultipleComponentOption option;

    public TuAlbumMultipleComponent(Activity activity)
    {
        super(activity);
    }

    /**
     * 相册多选组件
     *
     * @param activity the activity
     * @param delegate the callback
     */
    public static TuSdkComponent component(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuAlbumMultipleComponent component = new TuAlbumMultipleComponent(activity);
        component.setDelegate(delegate);
        return component;
    }

    @Override
    protected void initComponent()
    {
    }

    /**
     * 组件选项
     */
    public TuAlbumMultipleComponentOption componentOption()
    {
        if (option == null) option = new TuAlbumMultipleComponentOption();
        return option;
    }

    public void setComponentOption(TuAlbumMultipleComponentOption option)
    {
        this.option = option;
    }

    @Override
    public TuAlbumMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss)
    {
        super.setAutoDismissWhenCompleted(autoDismiss);
        return this;
    }

    @Override
    public TuSdkComponent showComponent()
    {
        TuAlbumMultipleListFragment fragment = componentOption().albumListOption().fragment();
        fragment.setDelegate(new TuAlbumMultipleListFragment.TuAlbumMultipleListFragmentDelegate()
        {
            @Override
            public void onTuAlbumMultipleListFragmentSelected(TuAlbumMultipleListFragment fragment, List<ImageSqlInfo> images)
            {
                TuSdkResult result = new TuSdkResult();
                result.images = images;
                notifyResult(result, null, fragment);
            }
        });
        presentModalNavigationActivity(fragment, true);
        return this;
    }
}
