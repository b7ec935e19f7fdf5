/*
 * Works out every backend address from a single configured URL each time it is asked.
 * getConfiguredUrl tries three sources in turn, and the public getters derive the HTTP base, the
 * authority and the WebSocket URL from its result. Every getter is static and reads the setting
 * again on each call, so a server picked later takes effect on the next call.
 */
package com.selnotor.driver.app;

import java.net.URI;

import server.ServerSelector;

/**
 * Addresses of the backend. The host is the server picked in the debug {@link ServerSelector}, else
 * the Java system property {@code server.url}, else {@link #DEFAULT_URL} (this machine).
 */
public class ServerConfig {

    public static final String PROPERTY_SERVER_URL = "server.url";

    public static final String DEFAULT_URL = "http://127.0.0.1:8090/";

    /** Path of the long-link WebSocket on the backend host. */
    private static final String SOCKET_PATH = "/longlink";

    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    /**
     * The configuration object; its string form is {@link #getBaseUrl()}.
     */
    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    private static String getConfiguredUrl() {
        String url = ServerSelector.getSelectedUrl();
        // A selection that is blank or only whitespace counts as unset, and the same holds for the
        // system property below.
        if (url == null || url.trim().isEmpty()) {
            url = System.getProperty(PROPERTY_SERVER_URL);
        }
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_URL;
        }
        return url.trim();
    }

    /**
     * Base URL of the HTTP API, always ending with '/'.
     */
    public static String getBaseUrl() {
        String url = getConfiguredUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getHttpHost() {
        return getBaseUrl();
    }

    /**
     * Host of the account calls (login, register, SMS code); the same server here.
     */
    public static String getHttpSecondHost() {
        return getBaseUrl();
    }

    /**
     * host:port of the backend, shown next to the server name.
     */
    public static String getEnvironment() {
        return URI.create(getBaseUrl()).getAuthority();
    }

    /**
     * ws:// (wss:// for https) URL of the long link on the same host.
     */
    public static String getSocketUrl() {
        URI uri = URI.create(getBaseUrl());
        String scheme = "https".equalsIgnoreCase(uri.getScheme()) ? "wss" : "ws";
        return scheme + "://" + uri.getAuthority() + SOCKET_PATH;
    }

    @Override
    public String toString() {
        return getBaseUrl();
    }
}
