package app.view;

import mvp.BaseView;

public interface RefreshView extends BaseView {

    /**
     * Single callback signalling that the password has been changed.
     */
    void onPasswordChanged();
}
