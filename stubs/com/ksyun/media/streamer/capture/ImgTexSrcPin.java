/*
 * Stand-in for com.ksyun.media.streamer.capture.ImgTexSrcPin (closed KSY streamer library), an
 * output pin that uploads pictures into GL textures. With no GL context nothing is uploaded:
 * each picture goes on as a texture frame of its size and time with texture id -1.
 */
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.nio.ByteBuffer;

public class ImgTexSrcPin extends SrcPin<ImgTexFrame> {

    private ImgTexFormat format;
    private boolean useSyncMode;

    public ImgTexSrcPin(GLRender glRender) {
    }

    public void setUseSyncMode(boolean sync) {
        useSyncMode = sync;
    }

    /**
     * A YUV 4:2:0 picture to show turned by the given orientation (degrees).
     */
    public void updateYUVFrame(ByteBuffer buf, int[] strides, int width, int height, int orientation, long pts) {
        boolean turned = (orientation % 180) != 0;
        int w = turned ? height : width;
        int h = turned ? width : height;
        if (format == null || format.width != w || format.height != h) {
            format = new ImgTexFormat(1, w, h);
            onFormatChanged(format);
        }
        onFrameAvailable(new ImgTexFrame(format, -1, null, pts));
    }
}
