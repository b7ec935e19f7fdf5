/*
 * Stand-in for Tencent Mars xlog, which no registry serves and which needs its native library:
 * the static log facade. Lines go to the implementation set with setLogImp (the Xlog file
 * appender); before that they are dropped.
 */
package com.tencent.mars.xlog;

/**
 * Static logger that forwards each line to the current {@link LogImp}.
 */
public final class Log {

    /** Levels, lowest first; an appender writes the lines at or above its own level. */
    static final int LEVEL_VERBOSE = 0;
    static final int LEVEL_DEBUG = 1;
    static final int LEVEL_INFO = 2;
    static final int LEVEL_WARNING = 3;
    static final int LEVEL_ERROR = 4;

    /**
     * This is null until setLogImp, so lines logged before then are lost; Mars's own facade starts
     * with a default implementation that prints them to logcat.
     */
    private static volatile LogImp logImp;

    private Log() {
    }

    /**
     * Receiver of the lines the facade forwards.
     */
    public interface LogImp {

        /** Writes one line at {@code level} under {@code tag}. */
        void log(int level, String tag, String msg);

        /** Flushes and closes the appender. */
        void appenderClose();
    }

    /** Sets the implementation that receives the following lines. */
    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    /** Logs at debug level. */
    public static void d(String tag, String msg) {
        write(LEVEL_DEBUG, tag, msg);
    }

    /** Logs at info level. */
    public static void i(String tag, String msg) {
        write(LEVEL_INFO, tag, msg);
    }

    /** Logs at warning level. */
    public static void w(String tag, String msg) {
        write(LEVEL_WARNING, tag, msg);
    }

    /** Logs at error level. */
    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, tag, msg);
    }

    /** Closes the current implementation's appender; later lines are dropped until it is opened again. */
    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    private static void write(int level, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }
}
