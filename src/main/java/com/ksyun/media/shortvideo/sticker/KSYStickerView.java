package com.ksyun.media.shortvideo.sticker;

/**
 * The sticker overlay view that owns the StickerItems. Only its redraw callback is used by the
 * items.
 */
public class KSYStickerView {

    /**
     * An item's picture changed (for example the next frame of an animation) and the view needs
     * to draw again.
     */
    public interface OnUpdateDrawListener {
        void onUpdate();
    }
}
