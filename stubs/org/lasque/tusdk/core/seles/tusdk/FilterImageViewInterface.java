/*
 * Stand-in for the closed TuSDK engine interface org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface:
 * the view that shows the filtered picture.
 */
package org.lasque.tusdk.core.seles.tusdk;

public interface FilterImageViewInterface
{
    void setImageBackgroundColor(int color);
}
