package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.CertificationInfoResponse;

/**
 * View 提供更新视图的方法
 */
public interface CertificationSubmitView extends BaseView {
    void showCertificationResult(CertificationInfoResponse response);

    /**
     * The addresses of the uploaded ID card images (null for a side not uploaded).
     */
    void onImagesUploaded(String frontUrl, String backUrl);

    void showIdCardEmpty();

    void showPhoneEmpty();

    /**
     * 姓名为空
     */
    void showRealNameEmpty();

    /**
     * The picked images could not be read.
     */
    void onImageReadFailed();
}
