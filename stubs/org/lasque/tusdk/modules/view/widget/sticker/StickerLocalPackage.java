/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage:
 * the sticker packages on the device. The engine installs them from its resource bundle and
 * downloads, which this app does not ship: the stand-in holds the categories added to it (none by
 * default) and tells its delegates about additions and removals.
 */
package org.lasque.tusdk.modules.view.widget.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.network.TuSdkDownloadItem;
import org.lasque.tusdk.core.type.DownloadTaskStatus;

public class StickerLocalPackage
{
    public interface StickerPackageDelegate
    {
        void onStickerPackageStatusChanged(StickerLocalPackage localPackage, TuSdkDownloadItem item, DownloadTaskStatus status);
    }

    private static StickerLocalPackage sShared;

    private final List<StickerCategory> mCategories = new ArrayList<StickerCategory>();
    private final List<StickerPackageDelegate> mDelegates = new ArrayList<StickerPackageDelegate>();

    public static synchronized StickerLocalPackage shared()
    {
        if (sShared == null) sShared = new StickerLocalPackage();
        return sShared;
    }

    public void appenDelegate(StickerPackageDelegate delegate)
    {
        if (delegate != null && !mDelegates.contains(delegate)) mDelegates.add(delegate);
    }

    public void removeDelegate(StickerPackageDelegate delegate)
    {
        mDelegates.remove(delegate);
    }

    private void notifyDelegates(long groupId, DownloadTaskStatus status)
    {
        TuSdkDownloadItem item = new TuSdkDownloadItem();
        item.id = groupId;
        for (StickerPackageDelegate delegate : new ArrayList<StickerPackageDelegate>(mDelegates))
            delegate.onStickerPackageStatusChanged(this, item, status);
    }

    /** A copy of the categories. */
    public List<StickerCategory> getCategories()
    {
        return new ArrayList<StickerCategory>(mCategories);
    }

    public StickerCategory getCategory(long id)
    {
        for (StickerCategory category : mCategories)
        {
            if (category.id == id) return category;
        }
        return null;
    }

    /** Installs a sticker group into its category (made when missing). */
    public void addStickerGroup(StickerCategory category, StickerGroup group)
    {
        if (category == null || group == null) return;
        StickerCategory installed = getCategory(category.id);
        if (installed == null)
        {
            installed = category;
            mCategories.add(installed);
        }
        if (!installed.datas.contains(group)) installed.datas.add(group);
        notifyDelegates(group.groupId, DownloadTaskStatus.StatusDowned);
    }

    /** Removes an installed sticker group. */
    public void removeDownloadWithIdt(long groupId)
    {
        for (StickerCategory category : mCategories)
        {
            for (StickerGroup group : new ArrayList<StickerGroup>(category.datas))
            {
                if (group.groupId == groupId) category.datas.remove(group);
            }
        }
        notifyDelegates(groupId, DownloadTaskStatus.StatusRemoved);
    }

    /** The sticker's image. */
    public Bitmap loadStickerImage(StickerData sticker)
    {
        if (sticker == null || sticker.imagePath == null) return null;
        return BitmapFactory.decodeFile(sticker.imagePath);
    }
}
