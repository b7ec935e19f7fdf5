/*
 * Reads one manifest meta-data entry of the app's own package as text, or returns the caller's
 * default.
 */
package com.selnotor.cavalier.commonui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the installed app.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * The application's manifest meta-data value for the key, as text, or the default when the
     * key is absent.
     */
    public static String getManifestMetaData(Context context, String key, String defaultValue) {
        try {
            // GET_META_DATA is required; without it metaData is null and the default comes back.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Entries keep their declared type, so a numeric entry of 100 comes back through
                // String.valueOf as "100".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Own package: not expected; the default is returned.
        }
        return defaultValue;
    }
}
