/*
 * The swipe layout calls this once each time a load-more begins.
 */
package com.selnotor.common.swipe_pull_load.swipetoloadlayout;

/**
 * Told when a pull up past the footer, or setLoadingMore(true), starts loading the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
