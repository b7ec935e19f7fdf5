/*
 * Singleton marker event with no data, posted by ActivityMain after each bottom-tab switch.
 */
package com.selnotor.driver.eventbus;

public enum EventCheckGps {
    INSTANCE;
    private EventCheckGps() {}
}
