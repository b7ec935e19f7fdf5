/*
 * Screen contract that shows and hides loading and receives a PersonalResponse.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.PersonalResponse;

public interface PersonalEditView extends BaseView {
    void showLoading();

    void showPersonalInfo(PersonalResponse response);

    void hideLoading();
}
