package app.view;

import mvp.BaseView;

public interface CancelView extends BaseView {

    /**
     * Single cancel callback added on top of BaseView.
     */
    void onCancel();
}
