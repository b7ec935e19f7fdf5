package app.view;

import mvp.BaseView;

public interface CancelView extends BaseView {

    /**
     * Single callback, for loaded account info, added on top of BaseView.
     */
    void onCavalierInfoLoaded();
}
