package com.selnotor.cavalier.commonui.event;

/**
 * Posted on the EventBus when the user logs out; the main screen then clears the session and
 * opens login.
 */
public class LoginOutEvent {
}
