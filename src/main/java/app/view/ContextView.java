/*
 * Screen contract adding loading on and off and a Context, and redeclaring BaseView's code-based
 * showMessage.
 */
package app.view;

import android.content.Context;

import mvp.BaseView;

public interface ContextView extends BaseView {
    void showLoading();
    @Override
    void showMessage(int code, int msgid);
    void hideLoading();
    Context getContext();
}
