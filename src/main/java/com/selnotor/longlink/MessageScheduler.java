/*
 * A single daemon thread posts the heartbeat event on the default EventBus at a fixed rate.
 * Scheduling starts in the constructor, so creating an instance starts the beat, and this class
 * has no call that stops it.
 */
package com.selnotor.longlink;

import app.model.ConnectionEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts {@link ConnectionEvent#HEART_BEAT} every given number of minutes, from its creation on;
 * the long-link client answers each with a heartbeat frame, or a reconnect while the link is down.
 */
public class MessageScheduler implements MessageSender {

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "long-link-heartbeat");
            // A daemon thread does not keep the process's JVM alive on its own.
            t.setDaemon(true);
            return t;
        }
    });

    public MessageScheduler(int periodMinutes) {
        // The initial delay equals the period: with 5, the first post comes five minutes after
        // construction and then every five minutes. A period of 0 or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(ConnectionEvent.HEART_BEAT);
            }
        }, periodMinutes, periodMinutes, TimeUnit.MINUTES);
    }
}
