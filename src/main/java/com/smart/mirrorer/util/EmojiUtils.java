package com.smart.mirrorer.util;

/**
 * Tells emoji characters (and the surrogate halves they are made of) from text.
 */
public class EmojiUtils {
    /**
     * True for a char that is not plain text: surrogates, symbols and dingbats.
     */
    public static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2100 && c <= 0x27BF) || (c >= 0x2900 && c <= 0x2BFF)
                || (c >= 0x3297 && c <= 0x3299) || c == 0x00A9 || c == 0x00AE || (c >= 0xFE00 && c <= 0xFE0F);
    }
}
