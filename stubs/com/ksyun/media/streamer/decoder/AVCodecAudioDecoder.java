/*
 * Stand-in for com.ksyun.media.streamer.decoder.AVCodecAudioDecoder (closed KSY streamer
 * library), an FFmpeg audio decoder. See Decoder.
 */
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.AudioBufFrame;

public class AVCodecAudioDecoder extends Decoder<AVFrameBase, AudioBufFrame> {

    public AVCodecAudioDecoder() {
    }

    @Override
    protected AudioBufFrame endOfStreamFrame(long pts) {
        return new AudioBufFrame(null, null, pts);
    }
}
