/*
 * Success carries no data; failure carries an error code and a message.
 */
package contract;

import mvp.BaseView;

/**
 * The delivered sign-off screen: told how its commit ended.
 */
public interface CommitView extends BaseView {

    void onCommitSuccess();

    void onCommitFailed(int errCode, String err);
}
