/*
 * Holds one thumbnail of the video preview strip: its time, bitmap and width, plus mType, which is
 * one of TYPE_START, TYPE_NORMAL or TYPE_END.
 */
package com.selvirix.yangtuoke.shortvideo.videorange;

import android.graphics.Bitmap;

/**
 * 视频预览缩略图
 */
public class VideoThumbnailInfo {

    public static final int TYPE_START = 1;             //首个item布局
    public static final int TYPE_NORMAL = 2;            //中间item布局
    public static final int TYPE_END = 3;               //最后item布局

    public float mCurrentTime = 0;
    public Bitmap mBitmap = null;
    public int mWidth = 0;
    public int mType = TYPE_START; //1首个item布局  2中间item布局  3最后item布局

}
