package com.selnotor.longlink;

/**
 * Sends messages on the long link on its own schedule.
 */
public interface MessageSender {
}
