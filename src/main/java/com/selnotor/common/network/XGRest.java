/*
 * A thin holder of one Retrofit instance: XgNetWork.setUp creates it, getInstance reaches it
 * through the XgNetWork singleton, and create returns a proxy for a service interface whose calls
 * use that instance's client and converters.
 */
package com.selnotor.common.network;

import retrofit2.Retrofit;

/**
 * Creates the Retrofit service interfaces over the client that {@link XgNetWork#init} set up.
 */
public class XGRest {

    private final Retrofit retrofit;

    public XGRest(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * The instance built by {@link XgNetWork#init}; fails when init has not run yet.
     */
    public static XGRest getInstance() {
        return XgNetWork.getInstance().getRest();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
