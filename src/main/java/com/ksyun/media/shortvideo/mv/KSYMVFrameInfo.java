package com.ksyun.media.shortvideo.mv;

import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;

/**
 * One step of an MV package's animation: at time t (ms) the effect eid turns filter fid on
 * (fs true) or off on the video track vtrack; fdur is the length of one cycle of a timed filter.
 * filter is the filter made for it while playing.
 */
public class KSYMVFrameInfo {
    public int eid;
    public int fid;
    public long t;
    public String vtrack;
    public boolean fs;
    public long fdur;
    public ImgFilterBase filter;

    public KSYMVFrameInfo(int eid, int fid, long t, String vtrack, boolean fs, long fdur) {
        this.eid = eid;
        this.fid = fid;
        this.t = t;
        this.vtrack = vtrack;
        this.fs = fs;
        this.fdur = fdur;
    }
}
