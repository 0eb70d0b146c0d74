/*
 * Static helpers for the download code: a placeholder item for failures, the save directory and
 * save path from AliyunDownloadManager, free-space checks for the storage behind that directory,
 * and saving item records through MediaInfoStore.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.utils.StorageUtil;

public class DownloadUtils {
    private static final String logTag = DownloadUtils.class.getSimpleName();
    public static AliyunDownloadMediaInfo createErrorMediaInfo(String vid) {
        // Placeholder item with Error status, zero progress, no save path and only the vid set.
        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
        mediaInfo.setProgress(0);
        mediaInfo.setSavePath(null);
        mediaInfo.setVid(vid);
        VcPlayerLog.d(logTag,"newErrorDownloadMediaInfoByVid ..title = " + mediaInfo.getTitle());
        return mediaInfo;
    }

    public static String buildSavePath(AliyunDownloadMediaInfo dataSource, Context context) {
        // Gives dir/vid_quality_format.mp4, always ending in .mp4: dir '/d', vid 'v', quality 'q'
        // and format 'm3u8' give '/d/v_q_m3u8.mp4'.
        return getDownloadDir(context) + "/" + dataSource.getVid() + "_" + dataSource.getQuality() + "_" + dataSource.getFormat() + ".mp4";
    }

    /**
     * 可用空间是否低于最小存储阈值
     */
    public static boolean isStorageLow(Context context) {
        long size;
        if (StorageUtil.isExternalMemoryPath(getDownloadDir(context))) {
            size = StorageUtil.getAvailableExternalMemorySize();
        } else {
            size = StorageUtil.getAvailableInternalMemorySize();
        }
        // A size reading of zero or less returns false, not low.
        return  size > 0 && size < StorageUtil.MIN_STORAGE_SIZE;
    }

    /**
     * 下载完剩余部分后可用空间是否不足
     */
    public static boolean isStorageInsufficient(Context context, DownloadTask item) {
        boolean insufficient = false;
        long size;
        if (StorageUtil.isExternalMemoryPath(getDownloadDir(context))) {
            size = StorageUtil.getAvailableExternalMemorySize();

        } else {
            size = StorageUtil.getAvailableInternalMemorySize();
        }
        // When the available size is not positive, the result stays false.
        if (size > 0) {
            // The remaining share of the item's size, divided by 1024: progress 40 and size
            // 10485760 give 60 * 10485760 / 102400 = 6144.
            long itemLeftKb = (100L - item.getProgress()) * item.getSize() / 102400;
            if (size - itemLeftKb <= StorageUtil.MINIST_STORAGE_SIZE) {
                insufficient = true;
            }
        }

        return insufficient;
    }

    public static String getDownloadDir(Context context) {
        return AliyunDownloadManager.getInstance(context).getSaveDir();
    }

    public static void saveMediaInfo(AliyunDownloadMediaInfo outMediaInfo, Context context) {
        MediaInfoStore infoSaveHelper = new MediaInfoStore(getDownloadDir(context));
        infoSaveHelper.save(outMediaInfo);
    }
}
