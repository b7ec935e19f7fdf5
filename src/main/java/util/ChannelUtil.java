/*
 * Reads the build's channel name from manifest meta-data on the first call and keeps it in a
 * static field for every later call.
 */
package util;

import android.content.Context;

import com.selnotor.cavalier.commonui.utils.AppUtil;

/**
 * The market channel the app was built for: the manifest meta-data "Channel".
 */
public final class ChannelUtil {

    private static String channel;

    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        // The first successful lookup fixes the value for the process, and later calls ignore
        // their context.
        if (channel == null) {
            channel = AppUtil.getManifestMetaData(context, "Channel", "normal");
        }
        return channel;
    }
}
