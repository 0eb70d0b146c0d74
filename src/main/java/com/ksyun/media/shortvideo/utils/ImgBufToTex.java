/*
 * Converts image buffer frames into texture frames. Each buffer frame's YUV data is uploaded
 * through an ImgTexSrcPin set to sync mode. An end-of-stream buffer frame becomes a texture frame
 * with no image data that carries the same flag, size and pts. Any input format other than
 * ImgBufFormat is rejected.
 */
package com.ksyun.media.shortvideo.utils;

import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;

//Converts ImgBufFrame to ImgTexFrame
public class ImgBufToTex {
    private static final String TAG = "ImgBufToTex";

    public SinkPin<ImgBufFrame> mSinkPin;
    public ImgTexSrcPin mSrcPin;

    public ImgBufToTex(GLRender glRender) {
        mSinkPin = new ImgBufSinPin();
        mSrcPin = new ImgTexSrcPin(glRender);
        mSrcPin.setUseSyncMode(true);
    }

    public SinkPin<ImgBufFrame> getSinkPin(){
        return mSinkPin;
    }


    public class ImgBufSinPin extends SinkPin<ImgBufFrame> {
        @Override
        public void onFormatChanged(Object format) {
            // Any other format is rejected at connection, so later frames are taken to carry
            // ImgBufFormat.
            if (!(format instanceof ImgBufFormat)) {
                throw new IllegalArgumentException("Must connect filter with ImgBufFormat!");
            }
        }

        @Override
        public void onFrameAvailable(ImgBufFrame imgBufFrame) {
            // flag 4 marks the end of stream
            if ((imgBufFrame.flags & 4) != 0) {
                // Built with format code 3, the buffer frame's size, -1 and null in place of
                // texture data, and the original pts.
                ImgTexFormat texFormat = new ImgTexFormat(3,
                        imgBufFrame.format.width, imgBufFrame.format.height);
                ImgTexFrame texFrame = new ImgTexFrame(texFormat, -1,
                        null, imgBufFrame.pts);
                texFrame.flags |= 4;
                mSrcPin.onFrameAvailable(texFrame);
            } else {
                //orientation 0 defaults to 180
                int orientation = imgBufFrame.format.orientation % 360;
                    if (orientation == 0) {
                        orientation = 180;
                    }
                    // Adds 180 to the orientation, so 90 becomes 270 and 0 (already mapped to 180)
                    // becomes 360.
                    mSrcPin.updateYUVFrame(imgBufFrame.buf, null,
                            imgBufFrame.format.width, imgBufFrame.format.height,
                            orientation + 180, imgBufFrame.pts);
            }
        }

        @Override
        public void onDisconnect(boolean recursive){
            // A disconnect is passed downstream only when it is recursive.
            if(recursive){
                mSrcPin.disconnect(true);
            }
        }
    }
}
