package app.view;

import android.content.Context;

import mvp.BaseView;

public interface ContextView extends BaseView {
    /** Goes to the login step. */
    void showLogin();
    @Override
    void showMessage(int code, int msgid);
    /** Goes to the platform agreement step. */
    void showProtocol();
    Context getContext();
}
