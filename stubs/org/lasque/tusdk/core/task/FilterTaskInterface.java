/*
 * Stand-in for the closed TuSDK engine interface org.lasque.tusdk.core.task.FilterTaskInterface:
 * makes the thumbnails of filters from an input picture.
 */
package org.lasque.tusdk.core.task;

import android.graphics.Bitmap;

import java.util.List;

public interface FilterTaskInterface
{
    void start();

    void appendFilterCode(String code);

    void setInputImage(Bitmap bitmap);

    void setRenderFilterThumb(boolean render);

    boolean isRenderFilterThumb();

    void resetQueues();

    void setFilerNames(List<String> codes);

    /** The thumbnail of a filter code (null: the original), or null before it is made. */
    Bitmap getThumb(String code);
}
