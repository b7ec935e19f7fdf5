package com.selnotor.common.swipe_pull_load.swipetoloadlayout;

/**
 * Callbacks a refresh header or load-more footer gets from the swipe layout.
 */
public interface SwipeTrigger {
    /**
     * The view moved. offset is the pull distance in pixels: positive for the header, negative
     * for the footer. finishOrReset is true while the view slides back on its own; refreshMode is
     * true for the header.
     */
    void onPull(int offset, boolean finishOrReset, boolean refreshMode);

    /** Refreshing or loading started. */
    void onLoadingStart();

    /** Refreshing or loading ended, before the view slides back. */
    void onLoadingStop();

    /** The view has ended its work and starts sliding back. */
    void onComplete();

    /** The view is hidden again. */
    void onReset();
}
