/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.sticker.TuEditStickerFragmentBase:
 * the sticker screen: stickers are placed in a StickerView over the picture and drawn into it,
 * inside the region that the cut region view marks.
 */
package org.lasque.tusdk.modules.components.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.view.widget.TuMaskRegionView;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.widget.sticker.StickerView;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

public class TuEditStickerFragmentBase extends TuImageResultFragment
{
    public StickerView getStickerView()
    {
        return null;
    }

    public TuMaskRegionView getCutRegionView()
    {
        return null;
    }

    /** Loads the sticker's image and places it on the picture. */
    public void appendStickerItem(final StickerData sticker)
    {
        if (sticker == null) return;
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = StickerLocalPackage.shared().loadStickerImage(sticker);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (getStickerView() != null) getStickerView().appendSticker(sticker, bitmap);
                    }
                });
            }
        });
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        Bitmap source = super.asyncEditedImage();
        StickerView stickerView = getStickerView();
        if (source == null || stickerView == null || stickerView.getStickerCount() == 0) return source;

        RectF region = getCutRegionView() != null ? getCutRegionView().getRegionRect() : new RectF(0, 0, stickerView.getWidth(), stickerView.getHeight());
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        stickerView.drawStickers(new Canvas(result), region, result.getWidth(), result.getHeight());
        return result;
    }
}
