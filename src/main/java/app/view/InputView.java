/*
 * Screen contract adding a text message and hiding the loading state.
 */
package app.view;

import mvp.BaseView;

public interface InputView extends BaseView {
    void showMessage(String mesg);

    void hideLoading();
}
