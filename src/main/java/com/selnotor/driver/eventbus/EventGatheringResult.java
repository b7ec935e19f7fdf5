/*
 * Carries a single flag that tells whether the gathering succeeded.
 */
package com.selnotor.driver.eventbus;

/**
 * Posted when a gathering screen ends, so the mission detail reloads its payment state.
 */
public class EventGatheringResult {

    public boolean success;

    public EventGatheringResult(boolean success) {
        this.success = success;
    }
}
