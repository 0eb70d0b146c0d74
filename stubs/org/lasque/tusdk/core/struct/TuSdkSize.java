/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.struct.TuSdkSize: a width and
 * height pair.
 */
package org.lasque.tusdk.core.struct;

import android.graphics.Bitmap;

public class TuSdkSize
{
    public int width;
    public int height;

    public static TuSdkSize create(int width, int height)
    {
        TuSdkSize size = new TuSdkSize();
        size.width = width;
        size.height = height;
        return size;
    }

    public static TuSdkSize create(TuSdkSize size)
    {
        if (size == null) return null;
        return create(size.width, size.height);
    }

    public static TuSdkSize create(Bitmap bitmap)
    {
        if (bitmap == null) return null;
        return create(bitmap.getWidth(), bitmap.getHeight());
    }

    public boolean isSize()
    {
        return width > 0 && height > 0;
    }

    public TuSdkSize copy()
    {
        return create(width, height);
    }

    /** Width over height, 0 for an empty size. */
    public float getRatioFloat()
    {
        if (height == 0) return 0;
        return width / (float) height;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof TuSdkSize)) return false;
        TuSdkSize other = (TuSdkSize) o;
        return other.width == width && other.height == height;
    }

    @Override
    public int hashCode()
    {
        return width * 31 + height;
    }

    @Override
    public String toString()
    {
        return width + "x" + height;
    }
}
