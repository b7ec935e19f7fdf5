package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.PersonalResponse;

public interface PersonalNameView extends BaseView {

    void showPersonalInfo(PersonalResponse response);

    /**
     * Reports a failed update with message text only, no code.
     */
    void showUpdateError(String errmsg);
}
