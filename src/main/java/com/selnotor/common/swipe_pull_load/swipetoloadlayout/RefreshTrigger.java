/*
 * A header takes this callback in addition to the SwipeTrigger ones.
 */
package com.selnotor.common.swipe_pull_load.swipetoloadlayout;

/**
 * A refresh header: told when a refresh starts, before onLoadingStart.
 */
public interface RefreshTrigger {
    void onRefreshStart();
}
