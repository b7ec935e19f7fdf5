/*
 * Event that carries one int index for a changed show type.
 */
package com.selnotor.driver.eventbus;

public class EventShowTypeChanged {
    public int index;

    public EventShowTypeChanged(int index) {
        this.index = index;
    }
}
