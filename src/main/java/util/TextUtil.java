/*
 * Scans a string one code point at a time and reports whether any code point falls in fixed
 * Unicode ranges treated as emoji or symbols. containsNonText runs the same check under another
 * name, and null counts as containing none.
 */
package util;

/**
 * Checks for characters that are not plain text: emoji, pictographs and other symbols outside
 * the basic plane.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // The index advances by Character.charCount, so a surrogate pair above U+FFFF is read as
        // one code point rather than as two halves.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean containsNonText(String text) {
        return containsEmoji(text);
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point from U+10000 up matches, whatever its script. In the basic plane only
        // the listed ranges and single points match, so a lone © or a variation selector is enough
        // to return true.
        return codePoint >= 0x10000                               // pictographs, emoticons, flags
                || (codePoint >= 0x2100 && codePoint <= 0x27BF)   // letterlike, arrows, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)   // arrows and symbols
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)   // variation selectors
                || codePoint == 0x200D || codePoint == 0x20E3     // joiner, keycap
                || codePoint == 0x00A9 || codePoint == 0x00AE;    // (c) (r)
    }
}
