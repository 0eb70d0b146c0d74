/*
 * Runs custom GLSL shaders on each video texture and can feed them a looping time value. Each
 * setter for vertex or fragment source calls init again with the current pair, so setting vertex
 * and then fragment leaves the filter built from both. When the shader declares a uniform named
 * timeInfo, onInitialized stores its location and onDrawArraysPre uploads timeInfo as a float
 * before each draw. startFilterTime drives that value from a background Timer, and stopFilterTime
 * resets it to 0.
 */
package com.ksyun.media.shortvideo.mv;

import android.opengl.GLES20;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.Timer;
import java.util.TimerTask;

public class MVImgTexFilterBase extends ImgTexFilter {
    private static final String EXTERNAL_OES_HEADER =
            "#extension GL_OES_EGL_image_external : require\n";

    //定义一个顶点着色器
    private static final String DEFAULT_VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    textureCoordinate = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    private String vertex = DEFAULT_VERTEX_SHADER;
    private String fragment;
    /**
     * Stays -1 when the shader has no timeInfo uniform or the lookup throws, which turns off the
     * upload in onDrawArraysPre.
     */
    private int timeInfoLocation = -1;

    private static int TIMER_PERIOD_MS = 20;

    private long effectDuration = 1000;
    private float timeInfo = 0.0f;
    private int frameCounter;
    /**
     * Steps per effect cycle, 1000 / 20 = 50 by default.
     */
    private int effectFrameCount = (int) effectDuration / TIMER_PERIOD_MS;
    private Timer timer;
    private TimerTask timerTask;

    public MVImgTexFilterBase(GLRender glRender) {
        super(glRender);
        // Called with the default vertex shader and no fragment yet; setVertex and setFragment
        // call init again with the updated pair.
        init(vertex, fragment);
    }

    public void setVertex(String vertex) {
        this.vertex = vertex;
        init(this.vertex, this.fragment);
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
        init(this.vertex, this.fragment);
    }

    public void setTimeInfo(float time) {
        this.timeInfo = time;
    }

    /**
     * The step size is fixed when startFilterTime runs, while the wrap point reads
     * effectFrameCount on every tick; 500 ms gives 25 steps of 0.04, and anything under 20 ms
     * gives 0 steps.
     */
    public void setTimeInfoEffectDuration(long duration) {
        this.effectDuration = duration;
        this.effectFrameCount = (int) duration / TIMER_PERIOD_MS;
    }

    /**
     * True only when the shader declares timeInfo and the lookup returned a location of 0 or above.
     */
    public boolean effectTimeInfo() {
        return timeInfoLocation >= 0;
    }

    /**
     * step is 1 / effectFrameCount, counting at least one step. With 50 steps, timeInfo goes 0, 0.02, up to 0.98, then wraps
     * to 0 every 20 ms. The timer thread writes timeInfo while the GL thread reads it in
     * onDrawArraysPre.
     */
    public void startFilterTime() {
        final float step = 1.0f / Math.max(1, effectFrameCount);
        frameCounter = 0;
        timerTask = new TimerTask() {
            public void run() {
                setTimeInfo(step * frameCounter);
                frameCounter++;
                // With 0 steps the counter wraps on every tick, so timeInfo stays at 0.
                if (frameCounter >= effectFrameCount) {
                    frameCounter = 0;
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, TIMER_PERIOD_MS);
    }

    /**
     * Resets timeInfo to 0 so the next draw uploads 0; does nothing if the timer was never
     * started.
     */
    public void stopFilterTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setTimeInfo(0.0f);
            frameCounter = 0;
        }
    }

    @Override
    public void onFormatChanged(int pinIndex, ImgTexFormat format) {
        super.onFormatChanged(pinIndex, format);
        // Keeps the fragment field in step with the input format, adding the extension header to
        // the superclass's fragment body only for external OES input.
        if(pinIndex == mMainSinkPinIndex) {
            // 3: external OES texture
            if(format.colorFormat == 3) {
                fragment = EXTERNAL_OES_HEADER +
                        mFragmentShaderBody;
            } else {
                fragment = mFragmentShaderBody;
            }
        }
    }

    @Override
    public void onDrawArraysPre() {
        if (timeInfoLocation >= 0) {
            GLES20.glUniform1f(timeInfoLocation, timeInfo);
        }
    }

    @Override
    public void onInitialized() {
        try {
            // The lookup may throw when the uniform is absent; the exception is swallowed so
            // shaders without timeInfo still work, and the location stays -1.
            timeInfoLocation = getUniformLocation("timeInfo");
        } catch (RuntimeException e) {

        }
    }
}
