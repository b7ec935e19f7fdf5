/*
 * Keeps display time per key in memory. begin stores an elapsed-realtime start under a "page:" or
 * "activity:" key, and end removes it and adds the difference to that key's running total. All
 * state is static, and the two helpers are synchronized on the class, so calls from several
 * threads do not interleave. DURATIONS is only written here.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics kept in this process (nothing is sent anywhere): how long each page and each
 * activity was shown, summed over its visits. Pages are bracketed by onPageStart/onPageEnd,
 * activities by onResume/onPause; the other names are the same calls under older names. Nothing
 * is recorded before {@link #start(Config)}.
 */
public final class PageStatistics {

    /** Kind of app being measured. */
    public enum ScenarioType {
        E_UM_NORMAL
    }

    /** Settings given to {@link #start(Config)}. */
    public static class Config {
        final Context context;
        final String appKey;
        final String channel;
        final ScenarioType scenarioType;

        public Config(Context context, String appKey, String channel, ScenarioType scenarioType) {
            // Only the application context is kept, so a Config does not hold on to an Activity; a
            // null context throws here.
            this.context = context.getApplicationContext();
            this.appKey = appKey;
            this.channel = channel;
            this.scenarioType = scenarioType;
        }
    }

    private static final String TAG = "PageStatistics";
    private static Config config;
    private static boolean debug;
    /**
     * Start times of what is shown now, keyed with the prefix; a second begin for the same key
     * before its end overwrites the earlier start.
     */
    private static final Map<String, Long> OPEN = new HashMap<>();
    /**
     * Summed milliseconds per key across all visits.
     */
    private static final Map<String, Long> DURATIONS = new HashMap<>();

    private PageStatistics() {
    }

    public static synchronized void start(Config startConfig) {
        config = startConfig;
    }

    /** In debug mode every start and end is also written to logcat. */
    public static synchronized void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onPageStart(String page) {
        begin("page:" + page);
    }

    public static void onPageEnd(String page) {
        end("page:" + page);
    }

    public static void pageStart(String page) {
        onPageStart(page);
    }

    public static void pageEnd(String page) {
        onPageEnd(page);
    }

    public static void startPage(String page) {
        onPageStart(page);
    }

    public static void endPage(String page) {
        onPageEnd(page);
    }

    public static void onResume(Activity activity) {
        // The key is the runtime class name, so two live instances of one activity class share a
        // single slot.
        begin("activity:" + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        end("activity:" + activity.getClass().getName());
    }

    public static void resumeReport(Activity activity) {
        onResume(activity);
    }

    public static void pauseReport(Activity activity) {
        onPause(activity);
    }

    public static void register(Activity activity) {
        onResume(activity);
    }

    public static void unregister(Activity activity) {
        onPause(activity);
    }

    private static synchronized void begin(String key) {
        if (config == null) {
            return;
        }
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so
        // intervals are not skewed by the user changing the time.
        OPEN.put(key, SystemClock.elapsedRealtime());
        if (debug) {
            Log.d(TAG, "start " + key);
        }
    }

    /** An end without a start is ignored. */
    private static synchronized void end(String key) {
        // The entry is removed before the config check, so an end while stats are not started
        // still clears any open start.
        Long startTime = OPEN.remove(key);
        if (config == null || startTime == null) {
            return;
        }
        long shown = SystemClock.elapsedRealtime() - startTime;
        Long total = DURATIONS.get(key);
        // A page shown for 1200 ms and later for 800 ms totals 2000 ms.
        DURATIONS.put(key, (total == null ? 0 : total) + shown);
        if (debug) {
            Log.d(TAG, "end " + key + " after " + shown + " ms");
        }
    }
}
