/*
 * Stand-in for com.ksyun.media.streamer.encoder.ImgTexToBuf (closed KSY streamer library), which
 * reads textures back into picture buffers. With no GL context nothing can be read back: each
 * frame goes on as a picture frame of the same size and time with no buffer.
 */
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexToBuf {

    private final SrcPin<ImgBufFrame> srcPin = new SrcPin<>();
    private volatile int colorFormat = 3;

    private final SinkPin<ImgTexFrame> sinkPin = new SinkPin<ImgTexFrame>() {
        @Override
        public void onFormatChanged(Object format) {
            if (format instanceof ImgTexFormat) {
                srcPin.onFormatChanged(bufFormat((ImgTexFormat) format));
            }
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            ImgBufFrame out = new ImgBufFrame(frame.format != null ? bufFormat(frame.format) : null, null, frame.pts);
            out.flags = frame.flags;
            srcPin.onFrameAvailable(out);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            super.onDisconnect(recursive);
            if (recursive) {
                srcPin.disconnect(true);
            }
        }
    };

    public ImgTexToBuf(GLRender glRender) {
    }

    /**
     * Color format of the output buffers (3: I420).
     */
    public void setOutputColorFormat(int format) {
        colorFormat = format;
    }

    public SinkPin<ImgTexFrame> getSinkPin() {
        return sinkPin;
    }

    public SrcPin<ImgBufFrame> getSrcPin() {
        return srcPin;
    }

    private ImgBufFormat bufFormat(ImgTexFormat format) {
        return new ImgBufFormat(colorFormat, format.width, format.height, 0);
    }
}
