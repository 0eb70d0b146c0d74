package com.selvirix.yangtuoke.my.input;

/**
 * One emoji of the input menu's panel. emojiText is the text it puts into the message: a Unicode
 * emoji, so it reads the same wherever the message is shown.
 */
public class Emojicon {

    private String emojiText;

    public Emojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
