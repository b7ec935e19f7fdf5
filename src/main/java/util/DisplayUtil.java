/*
 * Converts dp or sp to pixels and back using the display density, and rounds by adding 0.5 before
 * the cast to int.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Conversions between dp, sp and pixels, rounded to the nearest pixel.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, plus 0.5 is 28.0, which is cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** With the system display metrics, for callers that have no context. */
    public static int dp2px(float dp) {
        // Reads the system resources' density, so it can be called before any Context exists.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2sp(Context context, float px) {
        // Divides by scaledDensity, which includes the font scale: 42 px at scaledDensity 3.0
        // gives 14.0, plus 0.5 is 14.5, which is cast to 14 sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
