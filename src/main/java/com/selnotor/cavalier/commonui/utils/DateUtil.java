/*
 * Formats epoch milliseconds in the device's default time zone.
 */
package com.selnotor.cavalier.commonui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Full local date and time, "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeFormatComplete(long time) {
        // A new formatter is made on each call, since one SimpleDateFormat must not be used by
        // several threads at once.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
