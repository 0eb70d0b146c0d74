package com.ksyun.media.shortvideo.filter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Base of the transition effects: a shader over the main video (sTexture) and, for effects that
 * blend two clips, a second video (vTexture1, texture unit 2) fed through getVSinkPin(0). Each
 * draw uploads getUniformValues() to the gradient uniform, a float (gradient type 1) or a vec2
 * (gradient type 2). The gradient factor runs from 0 to 1 over the transition; the factor type
 * tells how it is computed from the play time (1 rising, 2 falling, 3 rising to the middle and
 * falling back).
 */
public abstract class ImgEffectFilterBase extends ImgTexFilter {

    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String SECOND_TEXTURE_NAME = "vTexture1";
    private static final int SECOND_TEXTURE_UNIT = 2;

    private String gradientName;
    private int gradientType = 1;
    private volatile float gradientFactorValue = 0f;
    private int gradientFactorType = 1;
    private int gradientLocation = -1;
    private int secondTextureLocation = -1;
    private volatile int secondTextureId = -1;

    public ImgEffectFilterBase(GLRender glRender) {
        super(glRender);
    }

    /**
     * Id of the effect kind.
     */
    protected abstract int getType();

    /**
     * Values of the gradient uniform for the next draw.
     */
    protected abstract float[] getUniformValues();

    public void setGradientName(String name) {
        gradientName = name;
    }

    public void setFragment(String fragmentBody) {
        init(VERTEX_SHADER, fragmentBody);
    }

    /**
     * 1: the gradient uniform is a float; 2: a vec2.
     */
    public void setGradientType(int type) {
        gradientType = type;
    }

    public float getGradientFactorValue() {
        return gradientFactorValue;
    }

    public void setGradientFactorValue(float value) {
        gradientFactorValue = value;
    }

    public int getGradientFactorType() {
        return gradientFactorType;
    }

    public void setGradientFactorType(int type) {
        gradientFactorType = type;
    }

    @Override
    public int getSinkPinNum() {
        return 2;
    }

    /**
     * Inputs besides the main one: 0 is the second video.
     */
    public SinkPin<ImgTexFrame> getVSinkPin(int index) {
        return getSinkPin(index + 1);
    }

    @Override
    protected void onFrameAvailable(int pinIndex, ImgTexFrame frame) {
        if (pinIndex != mMainSinkPinIndex) {
            if (frame != null) {
                secondTextureId = frame.textureId;
            }
            return;
        }
        super.onFrameAvailable(pinIndex, frame);
    }

    @Override
    public void onInitialized() {
        if (gradientName != null) {
            try {
                gradientLocation = getUniformLocation(gradientName);
            } catch (RuntimeException e) {
                gradientLocation = -1;
            }
        }
        secondTextureLocation = GLES20.glGetUniformLocation(mProgramId, SECOND_TEXTURE_NAME);
    }

    @Override
    public void onDrawArraysPre() {
        if (gradientLocation >= 0) {
            float[] values = getUniformValues();
            if (gradientType == 2) {
                GLES20.glUniform2fv(gradientLocation, 1, values, 0);
            } else {
                GLES20.glUniform1fv(gradientLocation, 1, values, 0);
            }
        }
        if (secondTextureLocation >= 0 && secondTextureId >= 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + SECOND_TEXTURE_UNIT);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
            GLES20.glUniform1i(secondTextureLocation, SECOND_TEXTURE_UNIT);
        }
    }

    @Override
    public void onDrawArraysAfter() {
        if (secondTextureLocation >= 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + SECOND_TEXTURE_UNIT);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }
}
