/*
 * Outcome callbacks for the not-delivered sign-off commit: success, or an error code with its
 * message.
 */
package contract;

import mvp.BaseView;

/**
 * The not-delivered sign-off screen: told how its commit ended.
 */
public interface NotDeliverCommitView extends BaseView {

    void onCommitSuccess();

    void onCommitError(int errorCode, String errorMsg);
}
