/*
 * Keeps the network layer separate from the app: the layer reads the user, the app version, the
 * build type, three base URLs and a timeout through this interface. Each host value has to be a
 * URL that Retrofit can use as a base.
 */
package com.selnotor.common.network.interfaces;

/**
 * Values the app hands to the network layer when it is set up.
 */
public interface INetExternalParams {

    /**
     * Id of the signed-in user, or null.
     */
    String getUserId();

    String getAppVersion();

    boolean isRelease();

    /**
     * Base URL of the main backend; Retrofit resolves every relative path against it.
     */
    String httpHost();

    /**
     * Base URL used instead of {@link #httpHost()} by requests that carry the "change" header.
     */
    String httpSecondHost();

    /**
     * Base URL of a mock backend.
     */
    String mockHost();

    /**
     * Connect, read and write timeout in seconds; 0 or less means the default.
     */
    int connectTimeOut();
}
