/*
 * Keeps a most-recent-first list of up to ten sticker group ids in SharedPreferences as one
 * comma-separated string, and turns it into a synthetic recent-stickers category. The singleton
 * registers itself as a delegate of the shared StickerLocalPackage when it is constructed. A
 * finished download puts the group id at the front of the list, a removal drops it, and each
 * change notifies the optional delegate. getStickerGroups resolves the stored ids against the
 * categories StickerLocalPackage holds at that moment, so ids with no matching group are skipped.
 * shared() must run before any method that reads the list, because the preferences field is only
 * assigned there.
 */
package org.lasque.tusdk.geev2.impl.components.sticker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.network.TuSdkDownloadItem;
import org.lasque.tusdk.core.type.DownloadTaskStatus;
import org.lasque.tusdk.core.utils.StringHelper;
import org.lasque.tusdk.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

/**
 * 获取最近使用的贴纸包
 */
public class StickerRecentlyLocalPackage implements StickerLocalPackage.StickerPackageDelegate {
    /**
     * 最近使用贴纸Catid
     */
    public static final long RECENT_STICKER_CATID = -1;
    /**
     * Static and assigned in shared() right after the instance is built; every list method
     * dereferences it without a null check.
     */
    private static SharedPreferences preferences;
    private static StickerRecentlyLocalPackage sharedInstance;

    private StickerRecentlyLocalPackageDelegate delegate;

    /**
     * Linear scan over every group of every loaded category; returns the first group whose id
     * matches, or null when none does, since the local stays null.
     */
    private static StickerGroup findGroupById(long id) {
        StickerGroup group = null;
        for (StickerCategory category : StickerLocalPackage.shared().getCategories()) {
           for (StickerGroup g : category.datas){
               if (g.groupId == id) return g;
           }
        }
        return group;
    }

    public interface StickerRecentlyLocalPackageDelegate {
        /**
         * 贴纸包状态已改变
         */
        void onStickerRecentlyPackageStatusChanged(StickerRecentlyLocalPackage recentlyPackage);
    }

    private StickerRecentlyLocalPackage() {
        init();
    }

    /**
     * 获取单例
     */
    public static StickerRecentlyLocalPackage shared() {
        // The first call builds the instance, which registers itself as a package delegate, and
        // then opens the private preferences file; later calls return the same instance.
        if (sharedInstance == null) {
            sharedInstance = new StickerRecentlyLocalPackage();
            preferences = TuSdkContext.context().getSharedPreferences("tusdk_shared_preferences_rectent_sticker", Context.MODE_PRIVATE);
        }
        return sharedInstance;
    }

    /**
     * 添加使用过的GroupId
     * 保存10份数据
     */
    public void appendRecentStickerGroupId(long groupId) {
        String groupIds = preferences.getString("tusdk_rectent_sticker", "");
        // An id already in the list leaves it untouched and is not moved to the front. Splitting
        // an empty string gives one empty element, so any id passes this check on a fresh list.
        // Example: stored "5,3", appending 7 gives "7,5,3", appending 3 changes nothing.
        if (!Arrays.asList(groupIds.split(",")).contains(String.valueOf(groupId))) {
            if (StringHelper.isEmpty(groupIds)) {
                groupIds = groupId + "";
            } else {
                groupIds = groupId + "," + groupIds;
            }
            String[] ids = groupIds.split(",");
            // New ids are prepended, so keeping the first ten drops the oldest: eleven ids become
            // indices 0 to 9 and the last one is discarded.
            if (ids.length > 10) {
                String[] afterCutIds = Arrays.copyOf(ids, 10);
                StringBuilder builder = new StringBuilder();
                for (String id : afterCutIds) {
                    builder.append(id).append(",");
                }
                // Removes the comma left after the final id.
                builder.deleteCharAt(builder.length() - 1);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("tusdk_rectent_sticker", builder.toString());
                editor.commit();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("tusdk_rectent_sticker", groupIds);
                editor.commit();
            }
        }
    }

    /**
     * 获取最近使用的贴纸组
     */
    public List<StickerGroup> getStickerGroups() {
        List<StickerGroup> stickerGroupList = new ArrayList<StickerGroup>();
        // Uses a null default here but "" elsewhere; isEmpty is relied on to treat both as no
        // recent groups.
        String groupIds = preferences.getString("tusdk_rectent_sticker", null);
        if (!StringHelper.isEmpty(groupIds)) {
            String[] ids = groupIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                // Throws NumberFormatException if a stored entry is not a decimal long.
                long id = Long.parseLong(ids[i]);
                StickerGroup group = findGroupById(id);
                if (group != null) {
                    stickerGroupList.add(group);
                }
            }
            return stickerGroupList;
        }
        return stickerGroupList;
    }

    /**
     * 初始化贴纸包
     */
    public void init() {
        // Registration lasts until removeStickerPackageDelegate is called.
        StickerLocalPackage.shared().appenDelegate(this);
    }

    /**
     * Builds a new category on every call, with id -1, a localized name and the currently
     * resolvable recent groups, so callers get a snapshot and not a live view.
     */
    public StickerCategory mergeCategoryies() {
        /**
         * 最近使用贴纸分类
         */
        StickerCategory stickerRecentlyCategory = new StickerCategory();
        stickerRecentlyCategory.id = RECENT_STICKER_CATID;
        stickerRecentlyCategory.datas = new ArrayList<StickerGroup>();
        stickerRecentlyCategory.name = TuSdkContext.getString("lsq_sticker_latest");
        stickerRecentlyCategory.datas = getStickerGroups();

        return stickerRecentlyCategory;
    }

    @Override
    public void onStickerPackageStatusChanged(StickerLocalPackage localPackage, TuSdkDownloadItem item, DownloadTaskStatus status) {
        // Events with a null item and statuses other than downloaded or removed are ignored
        // without notifying the delegate.
        if (item != null) {
            long groupId = item.id;
            if (status == DownloadTaskStatus.StatusDowned) {
                this.appendRecentStickerGroupId(groupId);
                if (this.delegate != null) {
                    this.delegate.onStickerRecentlyPackageStatusChanged(this);
                }
            } else if (status == DownloadTaskStatus.StatusRemoved) {
                this.removeStickerGroupId(groupId);
                if (this.delegate != null) {
                    this.delegate.onStickerRecentlyPackageStatusChanged(this);
                }
            }
        }
    }

    public void removeStickerGroupId(long groupId) {
        String groupIds = preferences.getString("tusdk_rectent_sticker", "");
        // An empty stored string splits into one empty element, so this branch always runs and
        // rewrites the value. Example: "7,5,3" minus 5 gives "7,3".
        String[] ids = groupIds.split(",");
        if (ids.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String id : ids) {
                if (!String.valueOf(groupId).equals(id)) {
                    builder.append(id).append(",");
                }
            }
            // When every id was removed the builder is empty and the stored value becomes "".
            if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("tusdk_rectent_sticker", builder.toString());
            editor.commit();
        }
    }

    public void removeStickerPackageDelegate() {
        StickerLocalPackage.shared().removeDelegate(this);
    }

    /**
     * Holds one listener; a new call replaces the previous one, and null stops notifications.
     */
    public void setDelegate(StickerRecentlyLocalPackageDelegate delegate) {
        this.delegate = delegate;
    }
}
