/*
 * Routes debug and error messages either to logcat under the caller's tag or to the Mars xlog
 * appender. The logger_* methods build their text from a message plus optional arguments and log
 * it under one fixed tag.
 */
package com.selnotor.cavalier.commonui.utils;

import android.util.Log;

/**
 * Log facade: d/e and logger_* write to logcat, xlog_* to the Mars xlog file.
 * The logger_* methods take a message, or a format with arguments ("time out %s"); arguments
 * without a format are appended after the message.
 */
public final class XGLog {

    private static final String LOGGER_TAG = "XGLog";

    private XGLog() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void xlog_d(String tag, String msg) {
        com.tencent.mars.xlog.Log.d(tag, String.valueOf(msg));
    }

    public static void xlog_e(String tag, String msg) {
        com.tencent.mars.xlog.Log.e(tag, String.valueOf(msg));
    }

    /** Flushes and closes the xlog file; call when the app ends. */
    public static void xlog_appenderClose() {
        com.tencent.mars.xlog.Log.appenderClose();
    }

    public static void logger_d(String msg, Object... args) {
        Log.d(LOGGER_TAG, message(msg, args));
    }

    public static void logger_i(String msg, Object... args) {
        Log.i(LOGGER_TAG, message(msg, args));
    }

    public static void logger_w(String msg, Object... args) {
        Log.w(LOGGER_TAG, message(msg, args));
    }

    public static void logger_e(String msg, Object... args) {
        Log.e(LOGGER_TAG, message(msg, args));
    }

    private static String message(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        // Example: logger_d("id %d of %d", 3, 9) gives "id 3 of 9"; arguments beyond the format's
        // specifiers are dropped.
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (java.util.IllegalFormatException ignored) {
                // Falls through to plain joining.
            }
        }
        // Reached when there is no "%" or formatting fails: logger_d("50%", 1) throws inside
        // format and becomes "50% 1", and logger_d("count", 3, 4) becomes "count 3 4".
        StringBuilder builder = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
