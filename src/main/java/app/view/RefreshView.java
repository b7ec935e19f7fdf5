package app.view;

import mvp.BaseView;

public interface RefreshView extends BaseView {

    /**
     * Single callback signalling that a refresh has finished.
     */
    void onRefreshFinished();
}
