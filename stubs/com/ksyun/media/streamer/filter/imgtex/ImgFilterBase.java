/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgFilterBase (closed KSY streamer
 * library): a picture filter with one or more texture inputs and one output.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public abstract class ImgFilterBase {

    public abstract int getSinkPinNum();

    public abstract SinkPin<ImgTexFrame> getSinkPin(int index);

    public abstract SrcPin<ImgTexFrame> getSrcPin();

    /**
     * The main input.
     */
    public SinkPin<ImgTexFrame> getSinkPin() {
        return getSinkPin(0);
    }
}
