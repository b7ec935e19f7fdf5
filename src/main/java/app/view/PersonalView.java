/*
 * Screen contract that receives a PersonalResponse and can hide loading.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.PersonalResponse;

/**
 * View 提供更新视图的方法
 */
public interface PersonalView extends BaseView {

    void showPersonalInfo(PersonalResponse personalResponse);

    void hideLoading();
}
