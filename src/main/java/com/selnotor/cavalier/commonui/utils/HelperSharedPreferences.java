/*
 * Wraps one private SharedPreferences file in a process-wide singleton; the per-user identity
 * lives under "select_identify_" plus the user id.
 */
package com.selnotor.cavalier.commonui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's common key-value settings (file "helper_shared_preferences").
 */
public final class HelperSharedPreferences {

    private static final String FILE = "helper_shared_preferences";
    private static final String SELECT_IDENTIFY = "select_identify_";
    private static HelperSharedPreferences instance;

    private final SharedPreferences preferences;

    private HelperSharedPreferences(Context context) {
        // The application context keeps the singleton from holding an activity; only the first
        // getInstance caller's context is ever used.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized HelperSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new HelperSharedPreferences(context);
        }
        return instance;
    }

    /** The stored text, "" when none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    /** The identity chosen by this user, "" when none was chosen. */
    public String getSelectIdentify(String userId) {
        // A null userId is concatenated as "null", so it reads the key select_identify_null.
        return getString(SELECT_IDENTIFY + userId);
    }

    public void putSelectIdentify(String userId, String identify) {
        putString(SELECT_IDENTIFY + userId, identify);
    }
}
