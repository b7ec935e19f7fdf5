/*
 * Debug-level logging of tracked key and value pairs.
 */
package logging;

import android.util.Log;

/**
 * Logs tracked values as "key: value" lines under the tag TrackLogger.
 */
public final class TrackLogger {

    private static final String TAG = "TrackLogger";

    private TrackLogger() {
    }

    public static void log(String key, String value) {
        // A null key or value is written as the text null.
        Log.d(TAG, key + ": " + value);
    }
}
