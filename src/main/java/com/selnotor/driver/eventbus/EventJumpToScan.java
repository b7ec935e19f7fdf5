/*
 * Empty event class; its type alone is the signal, with no data.
 */
package com.selnotor.driver.eventbus;

public class EventJumpToScan {
}
