/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.seles.filters.SelesFilter: one
 * GLES 2.0 filter pass (a vertex and a fragment shader drawn over a quad into the current frame
 * buffer). The engine's filter graph and frame buffer cache are not rebuilt: the caller binds the
 * input texture and the target.
 */
package org.lasque.tusdk.core.seles.filters;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lasque.tusdk.core.seles.SelesGLProgram;
import org.lasque.tusdk.core.struct.ImageOrientation;
import org.lasque.tusdk.core.struct.TuSdkSize;

public class SelesFilter
{
    /** Full quad */
    protected float[] imageVertices = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_COORDINATES = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    private final String mVertexShader;
    private final String mFragmentShader;
    protected SelesGLProgram mFilterProgram;
    protected TuSdkSize mInputTextureSize = TuSdkSize.create(0, 0);
    protected ImageOrientation mInputRotation = ImageOrientation.Up;
    private int mInputTexture;
    private boolean mEnabled = true;

    public SelesFilter(String vertexShader, String fragmentShader)
    {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public static FloatBuffer buildBuffer(float[] values)
    {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Compiles the program; on the GL thread. */
    protected void onInitOnGLThread()
    {
        mFilterProgram = new SelesGLProgram(mVertexShader, mFragmentShader);
        mFilterProgram.link();
    }

    public boolean isEnabled()
    {
        return mEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        mEnabled = enabled;
    }

    public void setInputSize(TuSdkSize size, int index)
    {
        if (size != null && index == 0) mInputTextureSize = size.copy();
    }

    public void setInputRotation(ImageOrientation rotation, int index)
    {
        if (rotation != null && index == 0) mInputRotation = rotation;
    }

    public void setInputTexture(int texture)
    {
        mInputTexture = texture;
    }

    /** Sets a 4x4 matrix uniform of the program. */
    protected void setMatrix4f(float[] matrix, int location, SelesGLProgram program)
    {
        if (program == null || location < 0) return;
        program.use();
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }

    /** Draws one frame of the input texture; on the GL thread. */
    public void draw()
    {
        if (!mEnabled) return;
        if (mFilterProgram == null) onInitOnGLThread();
        renderToTexture(buildBuffer(imageVertices), buildBuffer(TEXTURE_COORDINATES));
    }

    protected void renderToTexture(FloatBuffer vertices, FloatBuffer textureCoordinate)
    {
        mFilterProgram.use();
        int position = mFilterProgram.attributeIndex("position");
        int coordinate = mFilterProgram.attributeIndex("inputTextureCoordinate");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputTexture);
        GLES20.glUniform1i(mFilterProgram.uniformIndex("inputImageTexture"), 2);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureCoordinate);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
    }
}
