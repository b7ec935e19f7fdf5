/*
 * Screen contract whose only added callback, onRetry, takes no arguments.
 */
package app.view;

import mvp.BaseView;

public interface ReloadView extends BaseView {
    void onRetry();
}
