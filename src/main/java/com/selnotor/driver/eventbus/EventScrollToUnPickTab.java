/*
 * Data-less event whose getInstance builds one object on its first call and returns that same
 * object on every later call.
 */
package com.selnotor.driver.eventbus;

public class EventScrollToUnPickTab {
    private static EventScrollToUnPickTab defaultInstance;
    private EventScrollToUnPickTab() {}
    public static EventScrollToUnPickTab getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new EventScrollToUnPickTab();
        }
        return defaultInstance;
    }
}
