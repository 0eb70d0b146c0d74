/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.sticker.StickerGroup:
 * a package of stickers.
 */
package org.lasque.tusdk.modules.view.widget.sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerGroup
{
    public long groupId;
    public long categoryId;
    public String name;
    public List<StickerData> stickers = new ArrayList<StickerData>();

    /** The key of the group name in the app's strings. */
    public String getNameOfLanguage()
    {
        return "lsq_sticker_group_" + groupId;
    }
}
