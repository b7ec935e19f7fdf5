/*
 * Formats epoch milliseconds as a local date and time to the minute; 0 means no time.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for mission times.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** "yyyy-MM-dd HH:mm" in local time, "" for 0 (no time). */
    public static String formatTime(long time) {
        if (time == 0) {
            return "";
        }
        // Creates a new SimpleDateFormat on each call, so no instance is shared; the default time
        // zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
