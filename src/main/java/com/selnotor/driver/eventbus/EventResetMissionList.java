/*
 * Data-less event with one lazily created instance. Every getInstance call after the first returns
 * that same object.
 */
package com.selnotor.driver.eventbus;

public class EventResetMissionList {
    private static EventResetMissionList defaultInstance;
    private EventResetMissionList() {}
    public static EventResetMissionList getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new EventResetMissionList();
        }
        return defaultInstance;
    }
}
