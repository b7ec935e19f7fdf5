/*
 * Logs a message through XGLog prefixed with "(File:line)" taken from the throwable's top stack
 * frame.
 */
package app.util;

import com.selnotor.cavalier.commonui.utils.XGLog;

public class LogUtils {
    public static void logError(String prefix, Throwable e, final String message) {
        // Requires a non-empty stack trace.
        StackTraceElement traceElement = e.getStackTrace()[0];
        XGLog.xlog_e(prefix, "(" + traceElement.getFileName() + ":" + traceElement.getLineNumber() + ")" + message);
    }
}
