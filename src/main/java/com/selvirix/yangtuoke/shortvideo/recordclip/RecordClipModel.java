package com.selvirix.yangtuoke.shortvideo.recordclip;

/**
 * 进度条片段相关数据
 */
public class RecordClipModel {
    /**
     * 录制时长
     */
    public long timeInterval;
    /**
     * 片段状态
     */
    public int state;
}
