package app.view;

import base.BaseView;

public interface CancelView extends BaseView {

    /**
     * Single cancel callback added on top of BaseView.
     */
    void onCancel();
}
