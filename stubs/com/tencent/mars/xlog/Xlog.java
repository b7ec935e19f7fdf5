/*
 * Stand-in for Tencent Mars xlog, which no registry serves and which needs its native library:
 * the file appender. open(...) names the directory and file; each line at or above the opened
 * level is appended to that file as plain text (the real library writes its own compressed
 * format), and echoed to logcat when the console log is on.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appender behind {@link Log}: one file, opened by {@link #open}, closed by appenderClose.
 */
public class Xlog implements Log.LogImp {

    private static final String LEVEL_LETTERS = "VDIWE";

    private static final Object LOCK = new Object();
    private static Writer writer;
    private static int level = Log.LEVEL_VERBOSE;
    private static boolean consoleLogOpen;

    /**
     * Opens the appender on {@code logDir/fileName}, appending to what the file holds.
     *
     * @param isLoadLib     whether the native library would be loaded (none is needed here)
     * @param level         lowest level written (0 verbose, 1 debug, 2 info, 3 warning, 4 error)
     * @param mode          0 asynchronous, 1 synchronous; lines are written at once either way
     * @param cacheDir      cache directory of the real library (not used)
     * @param logDir        directory of the log file, created when missing
     * @param fileName      name of the log file
     */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String fileName) {
        synchronized (LOCK) {
            closeWriter();
            File dir = new File(logDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                android.util.Log.e("Xlog", "cannot create log dir " + logDir);
                return;
            }
            try {
                // The file keeps the given name with no date added, unlike Mars xlog, which names
                // its files by prefix and day.
                writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), true),
                        StandardCharsets.UTF_8);
                Xlog.level = level;
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot open log file " + fileName, e);
            }
        }
    }

    /** Turns the echo of each written line to logcat on or off. */
    public static void setConsoleLogOpen(boolean open) {
        synchronized (LOCK) {
            consoleLogOpen = open;
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        synchronized (LOCK) {
            if (writer == null || level < Xlog.level) {
                return;
            }
            char letter = LEVEL_LETTERS.charAt(Math.max(0, Math.min(level, LEVEL_LETTERS.length() - 1)));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try {
                writer.write("[" + letter + "][" + time + "][" + tag + "] " + msg + "\n");
                writer.flush();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write log line", e);
            }
            if (consoleLogOpen) {
                android.util.Log.println(android.util.Log.VERBOSE + level, tag, String.valueOf(msg));
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot close log file", e);
            }
            writer = null;
        }
    }
}
