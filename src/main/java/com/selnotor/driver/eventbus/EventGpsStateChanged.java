/*
 * Lazily creates one shared instance of a data-less event. ActivityMain subscribes to it and
 * dismisses its GPS dialog once GPS reports enabled.
 */
package com.selnotor.driver.eventbus;

public class EventGpsStateChanged {
    private static EventGpsStateChanged instance;
    private EventGpsStateChanged() {}
    public static EventGpsStateChanged getInstance() {
        if (instance == null) {
            instance = new EventGpsStateChanged();
        }
        return instance;
    }

}
