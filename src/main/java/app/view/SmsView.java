package app.view;

import mvp.BaseView;

/**
 * sms view
 */
public interface SmsView extends BaseView {
    /**
     * Status is passed as one byte; sender and view must agree on its values.
     */
    void showStatus(byte state);

    void showSubmitResult(String errno, String msg, String nick, String errorCode);
}
