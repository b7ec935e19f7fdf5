/*
 * Reports whether the device is connected, and over which transport, as one of four int constants
 * read from ConnectivityManager's active network info.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Type of the active network connection.
 */
public final class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    private NetworkUtil() {
    }

    /** {@link #NETWORK_NONE} when not connected, else the kind of connection. */
    public static int getNetworkType(Context context) {
        // The service is looked up on the application context rather than on the caller's context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, and a network that exists but is not connected all
        // count as NETWORK_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any connected type other than Wi-Fi and mobile, ethernet for example, maps to
            // NETWORK_OTHER.
            default:
                return NETWORK_OTHER;
        }
    }
}
