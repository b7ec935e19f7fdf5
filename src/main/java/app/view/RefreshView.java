package app.view;

import base.BaseView;

public interface RefreshView extends BaseView {

    /**
     * Single callback signalling that a refresh has finished.
     */
    void onRefreshFinished();
}
