package com.selnotor.longlink;

/**
 * A long-link connection owned by a LongLinkClient; the client keeps its socket itself, so none
 * is ever set.
 */
public interface SocketConnection {
}
