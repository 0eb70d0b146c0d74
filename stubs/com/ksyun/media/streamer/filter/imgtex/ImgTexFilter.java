/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgTexFilter (closed KSY streamer
 * library), a shader filter. It keeps its shaders and pins; since the GLRender stand-in has no
 * GL context, no program is built and the draw hooks never run: frames of the main input leave
 * unchanged through the output, with the format the filter gives them.
 */
package com.ksyun.media.streamer.filter.imgtex;

import android.opengl.GLES20;

import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.HashMap;
import java.util.Map;

public class ImgTexFilter extends ImgFilterBase {

    protected final GLRender mGLRender;
    protected int mMainSinkPinIndex = 0;
    protected String mVertexShader;
    protected String mFragmentShaderBody;
    protected int mProgramId = 0;
    protected boolean mReuseFbo = true;

    private final Map<Integer, SinkPin<ImgTexFrame>> sinkPins = new HashMap<>();
    private final SrcPin<ImgTexFrame> srcPin = new SrcPin<>();

    public ImgTexFilter(GLRender glRender) {
        mGLRender = glRender;
    }

    public ImgTexFilter(GLRender glRender, String vertexShader, String fragmentShaderBody) {
        this(glRender);
        init(vertexShader, fragmentShaderBody);
    }

    public void init(String vertexShader, String fragmentShaderBody) {
        mVertexShader = vertexShader;
        mFragmentShaderBody = fragmentShaderBody;
    }

    public void setReuseFbo(boolean reuse) {
        mReuseFbo = reuse;
    }

    @Override
    public int getSinkPinNum() {
        return 1;
    }

    @Override
    public synchronized SinkPin<ImgTexFrame> getSinkPin(int index) {
        SinkPin<ImgTexFrame> pin = sinkPins.get(index);
        if (pin == null) {
            pin = new FilterSinkPin(index);
            sinkPins.put(index, pin);
        }
        return pin;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return srcPin;
    }

    /**
     * Format of the output for a given main input format.
     */
    protected ImgTexFormat getSrcPinFormat(ImgTexFormat in) {
        return in;
    }

    /**
     * A new input format: the main input's one goes on to the output.
     */
    public void onFormatChanged(int pinIndex, ImgTexFormat format) {
        if (pinIndex == mMainSinkPinIndex) {
            srcPin.onFormatChanged(getSrcPinFormat(format));
        }
    }

    protected void onFrameAvailable(int pinIndex, ImgTexFrame frame) {
        if (pinIndex == mMainSinkPinIndex) {
            if (frame.format != null) {
                frame.format = getSrcPinFormat(frame.format);
            }
            srcPin.onFrameAvailable(frame);
        }
    }

    /*
     * GL thread hooks, run around each draw and once after the program is built.
     */
    public void onInitialized() {
    }

    public void onDrawArraysPre() {
    }

    public void onDrawArraysAfter() {
    }

    public void onRelease() {
    }

    /**
     * Location of a uniform of the built program; throws when the program has none of that name.
     */
    public int getUniformLocation(String name) {
        int location = GLES20.glGetUniformLocation(mProgramId, name);
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + name + "' in program");
        }
        return location;
    }

    public void release() {
        onRelease();
        srcPin.disconnect(true);
    }

    private class FilterSinkPin extends SinkPin<ImgTexFrame> {
        private final int index;

        FilterSinkPin(int index) {
            this.index = index;
        }

        @Override
        public void onFormatChanged(Object format) {
            if (format instanceof ImgTexFormat) {
                ImgTexFilter.this.onFormatChanged(index, (ImgTexFormat) format);
            }
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            ImgTexFilter.this.onFrameAvailable(index, frame);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            super.onDisconnect(recursive);
            if (recursive && index == mMainSinkPinIndex) {
                release();
            }
        }
    }
}
