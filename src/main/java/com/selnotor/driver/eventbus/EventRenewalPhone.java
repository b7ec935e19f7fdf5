/*
 * Event carrying one mutable success flag, which is set at construction.
 */
package com.selnotor.driver.eventbus;

public class EventRenewalPhone {

    public boolean mSuccess;

    public EventRenewalPhone(boolean success) {
        mSuccess = success;
    }
}
