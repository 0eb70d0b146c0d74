/*
 * Draws a push transition in which one frame slides out while a second one, vTexture1, slides in
 * from a chosen side. setDirection picks a vec4 whose first two components shift sTexture's
 * coordinates and whose last two shift vTexture1's. Each frame, getUniformValues turns the
 * gradient factor into a two-component offset. onDrawArraysPre uploads the direction vector once
 * onInitialized has found its location. The shader blends the two samples around a soft seam at
 * offset, and onDrawArraysAfter unbinds texture unit 2.
 */
package com.ksyun.media.shortvideo.filter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgPushFilter extends ImgEffectFilterBase{

    private static final int defaultType = 1;

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    private static final String filterName = "ImgPushFilter";

    /**
     * For DIRECTION_LEFT and an offset of 0.475, offsets is (0.525, 0), so sTexture is read 0.475
     * to the right and vTexture1 0.475 to the left; blurEdge is (0.05, 0), which softens the seam
     * from x 0.475 to 0.575. BOTTOM and LEFT carry 1.0 in r or g and so flip sel, while TOP and
     * RIGHT carry only 0.05 and keep it.
     */
    private static final String pushFragmentShader =
            "precision highp float;\n" +
            "uniform sampler2D vTexture1;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform lowp vec2 offset;\n" +
            "uniform lowp vec4 direction;\n" +
            "void main(){\n" +
            "    vec2 off1 = vTextureCoord + direction.rg - offset;\n" +
            "    vec2 off2 = vTextureCoord + direction.ba - offset;\n" +
            "    vec2 blurEdge = normalize(offset)*0.05;\n" +
            "    vec4 video1 = texture2D(sTexture, off1);\n" +
            "    vec4 video2 = texture2D(vTexture1, off2);\n" +
            "    vec2 sel2 = smoothstep(offset-blurEdge,offset+blurEdge, vTextureCoord);\n" +
            "    lowp float sel = sel2.x + sel2.y - 1.0;\n" +
            "    if (direction.r+direction.g > 0.06) {\n" +
            "        sel = 1.0 - sel;\n" +
            "    }\n" +
            "    gl_FragColor = sel*video1 + (1.0-sel)*video2;\n" +
            "}";

    private static final String gradientName = "offset";


    private int direction;

    /**
     * Two floats, matching the shader's vec2 offset uniform.
     */
    private float[] offsets;

    private int directionLocation = -1;
    private float[] directionVector;

    public ImgPushFilter(GLRender glRender) {
        super(glRender);
        offsets = new float[2];
        directionVector = new float[4];
        setGradientName(gradientName);
        setGradientType(2);
        setFragment(pushFragmentShader);
    }

    @Override
    public int getType() {
        return defaultType;
    }

    @Override
    protected float[] getUniformValues() {
        // Scaling by 0.95 plus the 0.05 base keeps the moving component within 0.05 to 1.0 for a
        // factor between 0 and 1.
        setOffsetValue(getGradientFactorValue() * 0.95f);
        return offsets;
    }

    /**
     * Call before drawing; any value outside the four constants leaves directionVector unchanged,
     * and setOffsetValue then leaves offsets unchanged too.
     */
    public void setDirection(final int direction) {
        this.direction = direction;
        switch (this.direction) {
            case DIRECTION_TOP:
                directionVector[0] = 0.0f;
                directionVector[1] = 0.05f;
                directionVector[2] = 0.0f;
                directionVector[3] = 1.0f;
                break;
            case DIRECTION_BOTTOM:
                directionVector[0] = 0.0f;
                directionVector[1] = 1.0f;
                directionVector[2] = 0.0f;
                directionVector[3] = 0.05f;
                break;
            case DIRECTION_LEFT:
                directionVector[0] = 1.0f;
                directionVector[1] = 0.0f;
                directionVector[2] = 0.05f;
                directionVector[3] = 0.0f;
                break;
            case DIRECTION_RIGHT:
                directionVector[0] = 0.05f;
                directionVector[1] = 0.0f;
                directionVector[2] = 1.0f;
                directionVector[3] = 0.0f;
                break;
            default:
                break;
        }
    }

    /**
     * Only the axis of travel moves; the other component stays 0.
     */
    private void setOffsetValue(float offset) {
        switch (direction) {
            case DIRECTION_TOP:
                offsets[0] = 0.0f;
                offsets[1] = 0.05f + offset;
                break;
            case DIRECTION_BOTTOM:
                offsets[0] = 0.0f;
                offsets[1] = 1.0f - offset;
                break;
            case DIRECTION_LEFT:
                offsets[0] = 1.0f - offset;
                offsets[1] = 0.0f;
                break;
            case DIRECTION_RIGHT:
                offsets[0] = 0.05f + offset;
                offsets[1] = 0.0f;
                break;
            default:
                break;
        }

    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        if (directionLocation >= 0) {
            GLES20.glUniform4fv(directionLocation, 1, directionVector, 0);
        }

    }

    @Override
    public void onDrawArraysAfter() {
        // unbind the texture left on texture unit 2
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // Texture unit 2 stays the active unit after this call.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        try {

            directionLocation = getUniformLocation("direction");
        } catch (RuntimeException e) {
        }

    }
}
