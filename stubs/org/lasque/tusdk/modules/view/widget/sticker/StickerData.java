/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.sticker.StickerData:
 * one sticker, an image file of a sticker group.
 */
package org.lasque.tusdk.modules.view.widget.sticker;

public class StickerData
{
    public long stickerId;
    public long groupId;
    public long categoryId;
    public String name;
    /** The sticker image file */
    public String imagePath;
}
