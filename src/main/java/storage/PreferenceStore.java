/*
 * Wraps one shared-preferences file with typed getters and setters. Each call reopens the file in
 * multi-process mode, and each setter commits synchronously.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private settings file "cavalier_prefs". One file for every process, read fresh on
 * each call, so values written by one process are seen by the other.
 */
public class PreferenceStore {

    private static final String FILE = "cavalier_prefs";

    private final Context context;

    public PreferenceStore(Context context) {
        // The application context is kept, so the store never holds on to an activity that was
        // passed in.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        // Fetched on every call rather than cached, so the multi-process flag gets a chance to
        // reload values that another process wrote.
        return context.getSharedPreferences(FILE, Context.MODE_MULTI_PROCESS);
    }

    /** The stored text, "" when none. */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // commit returns only after the write, so a value put here can be read by the very next
        // call.
        preferences().edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    /** The stored flag, false when none. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
