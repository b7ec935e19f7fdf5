/*
 * Wraps one okhttp WebSocket at a time. connect opens a socket from the stored URL and blocks
 * until that socket's Events object reports open, close or failure, or until the timeout passes.
 * Each socket gets its own Events, and only the one held in current forwards to the listener, so
 * late callbacks from a replaced or closed socket are dropped. connected and socket are written
 * from okhttp's threads and read from the caller's, hence volatile.
 */
package com.selnotor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/**
 * A reconnectable WebSocket client over okhttp: init with the URL, then connect; the events go to
 * the {@link WebSocketListener}.
 */
public class WebSocket {

    /** How long connect waits for the socket to open or fail. */
    private static final long CONNECT_TIMEOUT_S = 15;

    /**
     * One client is shared by every instance; it sends a ping every 30 seconds while a socket is
     * open.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private String url;
    private WebSocketListener listener;
    private volatile okhttp3.WebSocket socket;
    private volatile boolean connected;
    /** Receives the events of the socket opened last; those of older sockets are dropped. */
    private volatile Events current;

    public void setWebSocketListener(WebSocketListener listener) {
        this.listener = listener;
    }

    /** Sets the URL (ws:// or wss://) the next connect opens. */
    public void init(String url) {
        this.url = url;
    }

    /**
     * Opens the socket and waits until it is open or has failed. Does nothing without a URL or
     * while connected.
     */
    public void connect() throws InterruptedException {
        // A socket still opening after an earlier timed-out connect does not count as connected,
        // so a second call starts another socket, and the first is closed when it opens.
        if (url == null || connected) {
            return;
        }
        Events events = new Events();
        // Set before newWebSocket so that callbacks from the new socket, which may arrive at once
        // on another thread, already find themselves current.
        current = events;
        socket = HTTP.newWebSocket(new Request.Builder().url(url).build(), events);
        // On timeout this returns without error, so the caller has to check isConnected.
        events.done.await(CONNECT_TIMEOUT_S, TimeUnit.SECONDS);
    }

    /** Closes the socket, if any; no further events come from it. */
    public void close() {
        okhttp3.WebSocket s = socket;
        // Clearing current first makes the coming onClosed ignore this socket, so close itself
        // never fires onClose or onDisconnected.
        socket = null;
        current = null;
        connected = false;
        if (s != null) {
            s.close(1000, null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Queues a binary message; false when not connected or the queue is full. */
    public boolean sendData(byte[] data) {
        okhttp3.WebSocket s = socket;
        return connected && s != null && s.send(ByteString.of(data));
    }

    /** Passes the okhttp events of one socket on to the listener. */
    private class Events extends okhttp3.WebSocketListener {
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onOpen(okhttp3.WebSocket webSocket, Response response) {
            // This socket was replaced by a newer connect or by close before it opened, so it is
            // shut down without telling the listener.
            if (this != current) {
                webSocket.close(1000, null);
                return;
            }
            connected = true;
            done.countDown();
            if (listener != null) {
                listener.onConnected();
            }
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            if (this == current && listener != null) {
                listener.onText(text);
            }
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            if (this == current && listener != null) {
                listener.onData(bytes.toByteArray());
            }
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            // Answers the peer's close so okhttp can finish the closing handshake and then report
            // onClosed.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
            // Counted down even when this socket is no longer current, so a connect blocked on it
            // returns after close was called.
            done.countDown();
            if (this == current) {
                connected = false;
                if (listener != null) {
                    listener.onClose();
                }
            }
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
            done.countDown();
            if (this == current) {
                connected = false;
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        }
    }
}
