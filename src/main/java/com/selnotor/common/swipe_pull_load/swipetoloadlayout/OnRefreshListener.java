/*
 * The swipe layout calls this once each time a refresh begins.
 */
package com.selnotor.common.swipe_pull_load.swipetoloadlayout;

/**
 * Told when a pull past the header, or setRefreshing(true), starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
