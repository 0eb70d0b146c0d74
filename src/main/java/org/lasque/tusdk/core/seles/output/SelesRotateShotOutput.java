/*
 * Renders its input as a grayscale image (each pixel becomes a weighted dot product of its RGB,
 * alpha kept) onto a quad rotated by a user-set angle. The quad is scaled so the input keeps its
 * aspect ratio inside the texture. setInputSize rebuilds the quad and drops the pixel buffer
 * whenever the input size changes. After each render, renderToTexture asks the delegate whether to
 * stay enabled. renderedBuffer can then read the drawn pixels back from the current GL context.
 */
package org.lasque.tusdk.core.seles.output;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.lasque.tusdk.core.seles.filters.SelesFilter;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;

/**
 * 图像旋转输出
 *
 */
public class SelesRotateShotOutput extends SelesFilter
{
    /**
     * Reused across readbacks and sized from mInputTextureSize when first needed; setInputSize
     * nulls it on a size change so the next read allocates the matching size.
     */
    private IntBuffer readBuffer;
    
    /** 旋转角度 */
    private float angle = 0;
    /** 输出持有者 */
    private SelesRotateShotOutputDelegate delegate;

    public float getAngle()
    {
        return angle;
    }
    
    /** 输入图片尺寸 */
    private TuSdkSize inputSize = TuSdkSize.create(0, 0);
    
    /**
     * Only the vertex position is multiplied by transformMatrix, so rotation moves the quad while
     * texture coordinates stay fixed.
     */
    public final static String ROTATE_VERTEX_SHADER = "" + 
    "attribute vec4 position;\n" + 
    "attribute vec4 inputTextureCoordinate;\n" +
    
    "uniform mat4 transformMatrix;\n" + 
    "varying vec2 textureCoordinate;\n" + 
     
    "void main()\n" + 
    "{\n" + 
      "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" + 
      "    textureCoordinate = inputTextureCoordinate.xy;\n" + 
    "}\n";;

    /**
     * Outputs grey: luminance is copied to all three colour channels and textureColor.w is kept as
     * alpha.
     */
    public static final String ROTATE_FRAGMENT_SHADER = "" +      
    
    "varying highp vec2 textureCoordinate;" +
    
    "uniform sampler2D inputImageTexture;" +
    
    "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);" +
    
    "void main()" +
    "{" +
        "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);" +
        "     mediump float luminance = dot(textureColor.rgb, luminanceWeighting);" +
        
        "     gl_FragColor = vec4(vec3(luminance), textureColor.w);" +
    "}";
    
    private int transformMatrixLocation;
    /**
     * Column-major 4x4 matrix in the layout android.opengl.Matrix uses; starts as identity, so
     * angle 0 draws unrotated.
     */
    private float[] transformMatrix = new float[16];
    /** 顶点缓冲区 (按输入宽高比缩放) */
    private final FloatBuffer vertexBuffer;
    
    public SelesRotateShotOutput()
    {
        super(ROTATE_VERTEX_SHADER,ROTATE_FRAGMENT_SHADER);
        Matrix.setIdentityM(transformMatrix, 0);
        // Starts from the default imageVertices and is overwritten in place by setInputSize once a
        // valid input size arrives.
        vertexBuffer = buildBuffer(imageVertices);
    }
    
    @Override
    protected void onInitOnGLThread() {
        super.onInitOnGLThread();
        
        // The uniform can only be looked up once super has built mFilterProgram on the GL thread;
        // uploading right after applies an angle already stored by setAngle.
        transformMatrixLocation = mFilterProgram.uniformIndex("transformMatrix");
        transformMatrix = transformMatrix;
        
        setMatrix4f(transformMatrix, transformMatrixLocation, mFilterProgram);
    }
    
    @Override
    protected void renderToTexture(FloatBuffer vertices, FloatBuffer textureCoordinate) 
    {
        // The incoming quad is ignored in favour of the aspect-scaled vertexBuffer, so the image
        // fits rather than stretches.
        vertices = vertexBuffer;
        super.renderToTexture(vertices, textureCoordinate);
        
        if (delegate != null)
        {
            // The delegate's answer decides whether later frames render at all; returning false
            // disables this output after the first frame.
            boolean result = delegate.onFrameRendered(this);
            setEnabled(result);
        }
    }
    
    /**
     * 获取当前渲染缓冲区
     * 
     * @return 渲染缓冲区，无当前 GL 上下文时为 null
     */
    public IntBuffer renderedBuffer()
    {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLContext eglContext = egl.eglGetCurrentContext();
        
        GL10 _gl = null;
        IntBuffer result = null;
        
        // Without a current EGL context there is nothing to read, and null is returned.
        if (eglContext != null && eglContext != EGL10.EGL_NO_CONTEXT) {
            _gl = (GL10) eglContext.getGL();
            
            TuSdkSize outputSize = mInputTextureSize;
            
            // 为空则重新创建
            if (readBuffer == null)
            {
                // One int per pixel, since each RGBA pixel is four unsigned bytes.
                readBuffer = IntBuffer.allocate(outputSize.width * outputSize.height);
            }
            ((Buffer) readBuffer).position(0);
            
            // 读取缓冲区
            _gl.glReadPixels(0, 0, outputSize.width, outputSize.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, readBuffer);
            // The same buffer object is returned every time, so the next call overwrites data a
            // caller still holds.
            result = readBuffer;
        }
        
        return result;
    }
    
    
    /**
     * 设置旋转角度
     * 
     * @param newValue
     */
    public void setAngle(float newValue)
    {
        angle = newValue;
        // Resetting to identity first makes the rotation absolute rather than cumulative; for
        // example, setAngle(90) twice still gives 90 degrees about the z axis, not 180.
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.rotateM(transformMatrix, 0, angle, 0.f, 0.f, 1.f);
        setMatrix4f(transformMatrix, transformMatrixLocation, mFilterProgram);
    }
    
    /**
     * 设置输出持有者
     * 
     * @param delegate
     */
    public void setDelegate(SelesRotateShotOutputDelegate delegate)
    {
        this.delegate = delegate;
    }
    
    /**
     * 设置上一渲染环节输出图像尺寸 (该属性用于影响输出位置)
     */
    @Override
    public void setInputSize(TuSdkSize size, int index)
    {
        super.setInputSize(size, index);
        
        // A transposed input rotation swaps width and height before comparing, so a 1280x720 frame
        // counts as 720x1280.
        if (mInputRotation.isTransposed())
            size = TuSdkSize.create(size.height, size.width);
        
        if (!inputSize.equals(size))
        {
            // Dropped on any size difference, even when the new size is not accepted below.
            readBuffer = null;
            
            // Only the first input with a non-empty size updates inputSize and the quad; other
            // indices just invalidate the buffer.
            if (index == 0 && size.isSize())
            {
                inputSize = size;
                
                TuSdkSize texSize = mInputTextureSize.copy(); 
                
                Rect sizeRect = new Rect(0, 0, texSize.width, texSize.height);
                Rect showPosition = RectHelper.makeRectWithAspectRatioInsideRect(inputSize, sizeRect);
                
                // Each ratio is the fitted rect's share of the texture; if a 1000x1000 texture
                // fits a 500x1000 rect, the x ratio is 0.5 and the y ratio is 1.0, so the quad
                // spans -0.5..0.5 horizontally.
                float xAspectRatio = (float)showPosition.width() / texSize.width;
                float yAspectRatio = (float)showPosition.height() / texSize.height;
                
                float[] vertices = new float[] {
                        -xAspectRatio, -yAspectRatio,
                        xAspectRatio, -yAspectRatio,
                        -xAspectRatio, yAspectRatio,
                        xAspectRatio, yAspectRatio,
                    };

                ((Buffer) vertexBuffer).clear();
                ((Buffer) vertexBuffer.put(vertices)).position(0);
            }
        }
    }
    
    /**
     * 图像旋转输出 持有者
     *
     */
    public interface SelesRotateShotOutputDelegate
    {
        /**
         * 每一帧渲染完成
         * 
         * @param rotateShotOutput
         * @return 是否继续启用该输出
         */
        public boolean onFrameRendered(SelesRotateShotOutput rotateShotOutput);
    }
}
