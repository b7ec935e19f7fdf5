/*
 * Reads the installed app's versionName from the PackageManager. Both a missing package and a null
 * name become an empty string, so callers never get null.
 */
package com.xg.updatelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /** The manifest versionName, "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which already includes versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
