/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.sticker.StickerCategory:
 * a category of sticker packages.
 */
package org.lasque.tusdk.modules.view.widget.sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerCategory
{
    public long id;
    /** Name key in the app's strings, or the name */
    public String name;
    public List<StickerGroup> datas = new ArrayList<StickerGroup>();
}
