package app.view;

import mvp.BaseView;

/**
 * View 提供更新视图的方法
 */
public interface BindAccountView extends BaseView {

    /**
     * The addresses of the uploaded licence images (null for an image not uploaded).
     */
    void onLicencesUploaded(String driverLicenceUrl, String carLicenceUrl);

    void showLoading();

    /**
     * The plate number is empty.
     */
    void showPlateNumberEmpty();

}
