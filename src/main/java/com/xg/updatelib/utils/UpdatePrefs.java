/*
 * Keeps one process-wide SharedPreferences wrapper, created on the first getInstance call, that
 * stores the next-check time as a string. Reads fall back to "0" when nothing is stored, and
 * writes are applied in the background.
 */
package com.xg.updatelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the updater (file "xg_update"): the time before which no update prompt is shown
 * again.
 */
public final class UpdatePrefs {

    private static final String FILE = "xg_update";
    private static final String NEXT_CHECK_TIME = "next_check_time";
    /**
     * Shared by all callers; once it is set, the Context passed on later calls is ignored.
     */
    private static UpdatePrefs instance;

    private final SharedPreferences preferences;

    private UpdatePrefs(Context context) {
        // Uses the application context, so the singleton does not keep an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances.
     */
    public static synchronized UpdatePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UpdatePrefs(context);
        }
        return instance;
    }

    /** Milliseconds since the epoch as text, "0" when never set. */
    public String getNextCheckTime() {
        return preferences.getString(NEXT_CHECK_TIME, "0");
    }

    public void setNextCheckTime(String time) {
        // apply() writes to disk in the background; a getNextCheckTime right after still sees the
        // new value from memory.
        preferences.edit().putString(NEXT_CHECK_TIME, time).apply();
    }
}
