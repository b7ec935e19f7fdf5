/*
 * Hashes the concatenated build constants into a name-based UUID string.
 */
package com.selnotor.cavalier.commonui.utils;

import android.os.Build;

import java.util.UUID;

/**
 * Device identity that needs no permission and no context.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * A stable id for this device model and build, made from the build properties (the same on
     * every run of the same device).
     */
    public static String getDeviceID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes gives an MD5-based UUID of 36 characters with dashes; two devices of
        // the same model and build get the same id.
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }
}
