/*
 * Event carrying one immutable flag that says whether the bottom bar should hide.
 */
package com.selnotor.driver.eventbus;

public class EventHideBottomBar {
    public final boolean hide;

    public EventHideBottomBar(boolean hide) {
        this.hide = hide;
    }
}
