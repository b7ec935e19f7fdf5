/*
 * Screen contract adding a text error and loading on and off.
 */
package app.view;

import mvp.BaseView;

public interface VerifyCodeView extends BaseView {

    void showError(String message);

    void showLoading();

    void hideLoading();
}
