/*
 * Forwards reads of the configured level straight to AppConfig.
 */
package com.selnotor.driver.app;

import config.AppConfig;

public class AppConfigProxy {

    public static int getLevel() {
        return AppConfig.getLevel();
    }
}
