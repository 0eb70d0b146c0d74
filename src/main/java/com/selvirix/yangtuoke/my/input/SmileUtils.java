package com.selvirix.yangtuoke.my.input;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji set of the input menu, and the rendering of message text that contains them.
 */
public class SmileUtils {

    /**
     * Code points of the emojis offered by the input menu's panel, in panel order.
     */
    private static final int[] EMOJI_CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F612,
            0x1F614, 0x1F618, 0x1F61C, 0x1F61D, 0x1F621, 0x1F622, 0x1F625,
            0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F44D, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F389, 0x1F339, 0x1F494, 0x2764, 0x1F31F, 0x1F525
    };

    /**
     * Emojis are drawn this much larger than the text around them.
     */
    private static final float EMOJI_SCALE = 1.2f;

    /**
     * The emojis of the panel.
     */
    public static List<Emojicon> getEmojicons() {
        List<Emojicon> list = new ArrayList<>();
        for (int codePoint : EMOJI_CODE_POINTS) {
            list.add(new Emojicon(new String(Character.toChars(codePoint))));
        }
        return list;
    }

    /**
     * The text with every emoji of the panel's set enlarged; null is shown as empty text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        int i = 0;
        while (i < spannable.length()) {
            int codePoint = Character.codePointAt(spannable, i);
            int end = i + Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                spannable.setSpan(new RelativeSizeSpan(EMOJI_SCALE), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return spannable;
    }

    private static boolean isEmoji(int codePoint) {
        for (int emoji : EMOJI_CODE_POINTS) {
            if (emoji == codePoint) {
                return true;
            }
        }
        return false;
    }
}
