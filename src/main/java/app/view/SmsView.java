/*
 * Receives a byte state and a four-string submit result.
 */
package app.view;

import mvp.BaseView;

/**
 * sms view
 */
public interface SmsView extends BaseView {
    void showStatus(byte state);

    void showSubmitResult(String token, String account, String password, String useId);
}
