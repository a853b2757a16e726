package com.android.vmalldata.utils;

/**
 * Tells whether a text holds emoji, which the shop's text fields (questions, feedback) refuse.
 */
public final class JudgeEmojiUtils {
    private JudgeEmojiUtils() {
    }

    /**
     * True when a character of the text is an emoji or another pictographic symbol: a character
     * outside the Basic Multilingual Plane, or one of the BMP symbol blocks that emoji use.
     */
    public static boolean hasEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int codePoint = s.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F
                || codePoint == 0x200D;
    }
}
