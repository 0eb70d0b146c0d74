/*
 * Stand-in for the closed TuSDK engine's GL program of a filter: compiles and links a vertex and a
 * fragment shader and looks up their attributes and uniforms.
 */
package org.lasque.tusdk.core.seles;

import android.opengl.GLES20;

import org.lasque.tusdk.core.utils.TLog;

public class SelesGLProgram
{
    private final String mVertexShader;
    private final String mFragmentShader;
    private int mProgram;

    public SelesGLProgram(String vertexShader, String fragmentShader)
    {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    private static int compile(int type, String source)
    {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0)
        {
            TLog.e("shader: %s", GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public boolean link()
    {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, mVertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, mFragmentShader);
        if (vertex == 0 || fragment == 0) return false;
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertex);
        GLES20.glAttachShader(mProgram, fragment);
        GLES20.glLinkProgram(mProgram);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, status, 0);
        return status[0] != 0;
    }

    public void use()
    {
        GLES20.glUseProgram(mProgram);
    }

    public int uniformIndex(String name)
    {
        return GLES20.glGetUniformLocation(mProgram, name);
    }

    public int attributeIndex(String name)
    {
        return GLES20.glGetAttribLocation(mProgram, name);
    }
}
