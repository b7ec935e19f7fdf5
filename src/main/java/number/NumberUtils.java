/*
 * Lenient float parsing with a zero fallback.
 */
package number;

/**
 * Number parsing that never throws.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The value of the trimmed text, 0 when it is empty or not a number. */
    public static float parseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            // Float.parseFloat also takes "NaN", "Infinity" and suffixes such as "2.5f", so those
            // do not fall back to 0.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
