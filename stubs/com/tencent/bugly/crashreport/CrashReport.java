/*
 * Stand-in for Tencent Bugly crash report: the served library needs its native library and
 * contacts its public server at init. This one only records the app id, debug flag and strategy
 * it is initialised with; it sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Crash-report entry point: {@link #initCrashReport} records its settings.
 */
public final class CrashReport {

    private static Context appContext;
    private static String appId;
    private static boolean debug;
    private static UserStrategy strategy;

    private CrashReport() {
    }

    /** Records the app id, debug flag and strategy; a later call replaces them. */
    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug,
            UserStrategy strategy) {
        // Only the settings are kept and no crash handler is installed, unlike Bugly, whose init
        // starts catching crashes.
        CrashReport.appContext = context.getApplicationContext();
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
    }

    /**
     * Settings of the reporting app: its channel and version.
     */
    public static class UserStrategy {
        private final Context context;
        private String appChannel;
        private String appVersion;

        public UserStrategy(Context context) {
            this.context = context;
        }

        /** Sets the distribution channel reported with each crash. */
        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        /** Sets the app version reported with each crash. */
        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
    }
}
