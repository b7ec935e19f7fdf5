/*
 * Thin chaining wrapper over UpdatePrefs: with wraps a Context in a new, short-lived object, and
 * save stores the time through the UpdatePrefs singleton.
 */
package com.xg.updatelib.utils;

import android.content.Context;

/**
 * Fluent access to the updater settings: UpdateUtils.with(context).save(time).
 */
public final class UpdateUtils {

    /**
     * Only passed on to UpdatePrefs.getInstance, which keeps the application context of the first
     * caller.
     */
    private final Context context;

    private UpdateUtils(Context context) {
        this.context = context;
    }

    public static UpdateUtils with(Context context) {
        return new UpdateUtils(context);
    }

    /** Saves the next time an update prompt may be shown ("0": at once). */
    public void save(String nextCheckTime) {
        UpdatePrefs.getInstance(context).setNextCheckTime(nextCheckTime);
    }
}
