/*
 * Stand-in for com.ksyun.media.streamer.encoder.AVCodecVideoEncoder (closed KSY streamer library):
 * a software video encoder (x264 over FFmpeg).
 * See Encoder: frames pass unchanged.
 */
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.ImgBufFrame;

public class AVCodecVideoEncoder extends Encoder<ImgBufFrame, AVFrameBase> {

    public AVCodecVideoEncoder() {
    }
}
