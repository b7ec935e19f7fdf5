package com.selnotor;

/**
 * Events of a {@link WebSocket}, called on its reader thread.
 */
public interface WebSocketListener {

    /** A text message arrived. */
    void onText(String data);

    /** A binary message arrived. */
    void onData(byte[] bytes);

    /** The socket is open. */
    void onConnected();

    /** The socket broke or could not be opened. */
    void onDisconnected();

    /** The socket was closed by either side. */
    void onClose();
}
