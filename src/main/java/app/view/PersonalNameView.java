package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.PersonalResponse;

public interface PersonalNameView extends BaseView {

    void showPersonalInfo(PersonalResponse response);

    /**
     * Shows the head image at this address, the one just uploaded.
     */
    void showHeadImage(String imageUrl);
}
