/*
 * Blends a second texture over the video with a screen blend, where each channel becomes 1 - (1 -
 * screen) * (1 - video). The video arrives through the superclass's own input, while the second
 * texture's id arrives on the pin from getVSinkPin and is only recorded, not copied.
 * onDrawArraysPre binds that id to texture unit 2 for the vTexture sampler, and onDrawArraysAfter
 * unbinds it after each draw.
 */
package com.ksyun.media.shortvideo.mv;

import android.opengl.GLES20;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * 效果为屏幕的滤镜
 */

public class MVScreenTexFilter extends ImgTexFilter {

    private static final String SCREEN_VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * A screen blend only brightens: video 0.5 with screen 0.5 gives 1 - 0.5 * 0.5 = 0.75, and a
     * black screen texture leaves the video unchanged.
     */
    private static final String SCREEN_FRAGMENT_SHADER =
            "precision highp float;\n" +
                    "uniform sampler2D vTexture; //screen\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec4 video = texture2D(sTexture, vTextureCoord);\n" +
                    "    vec4 screen = texture2D(vTexture, vTextureCoord);\n" +
                    "    mediump vec4 whiteColor = vec4(1.0);\n" +
                    "    gl_FragColor = whiteColor - ((whiteColor - screen) * (whiteColor - video));\n" +
                    "}";

    /**
     * Holds the latest screen texture id; -1 means no frame yet, or that the pin was reset,
     * disconnected or released.
     */
    private int[] screenTextureId = new int[] { -1 };
    private int screenTextureLocation;
    private SinkPin<ImgTexFrame> videoSinkPin = new VImgTexFilterSinkPin();

    public MVScreenTexFilter(GLRender glRender) {
        super(glRender, SCREEN_VERTEX_SHADER, SCREEN_FRAGMENT_SHADER);
    }

    public SinkPin<ImgTexFrame> getVSinkPin() {
        return videoSinkPin;
    }

    @Override
    public void onInitialized() {
        screenTextureLocation = getUniformLocation("vTexture");
    }

    @Override
    public void onDrawArraysPre() {

        // The unit chosen here and the value passed to glUniform1i must match, since the sampler
        // reads from whichever unit that value names.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, screenTextureId[0]);
        GLES20.glUniform1i(screenTextureLocation, 2);

    }

    @Override
    public void onDrawArraysAfter() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The screen texture belongs to the frames' producer, so it is only let go here.
        screenTextureId[0] = -1;
    }


    private class VImgTexFilterSinkPin extends SinkPin<ImgTexFrame> {

        @Override
        public void onFormatChanged(Object format) {
            // A format change drops the stored id until the next frame arrives.
            screenTextureId[0] = -1;
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            // Null frames are ignored and the last id is kept.
            if (frame != null) {
                screenTextureId[0] = frame.textureId;
            }
        }

        @Override
        public void onDisconnect(boolean recursive) {
            screenTextureId[0] = -1;
        }
    }
}
