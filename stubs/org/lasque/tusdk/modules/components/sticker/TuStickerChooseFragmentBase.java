/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.sticker.TuStickerChooseFragmentBase:
 * the sticker chooser's categories, read from the local sticker package.
 */
package org.lasque.tusdk.modules.components.sticker;

import java.util.List;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

public class TuStickerChooseFragmentBase extends TuFragment
{
    private List<StickerCategory> mCategories;

    /** The categories (a list of this screen, which may be changed). */
    public List<StickerCategory> getCategories()
    {
        if (mCategories == null) mCategories = StickerLocalPackage.shared().getCategories();
        return mCategories;
    }

    public StickerCategory getCategory(int position)
    {
        List<StickerCategory> categories = getCategories();
        if (categories == null || position < 0 || position >= categories.size()) return null;
        return categories.get(position);
    }

    /** Reads the categories again. */
    protected void reloadStickers()
    {
        mCategories = null;
    }

    public void removeStickerGroup(StickerGroup group)
    {
        if (group == null) return;
        StickerLocalPackage.shared().removeDownloadWithIdt(group.groupId);
        reloadStickers();
    }
}
