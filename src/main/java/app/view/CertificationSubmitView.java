package app.view;

import base.BaseView;

import com.selnotor.driver.net.Response.CertificationInfoResponse;

/**
 * View 提供更新视图的方法
 */
public interface CertificationSubmitView extends BaseView {
    void showCertificationResult(CertificationInfoResponse response);

    /**
     * Both errno and errmsg arrive as strings, unlike the int codes used elsewhere.
     */
    void showSubmitError(String errno,String errmsg);

    void showLoading();

    void hideLoading();

    /**
     * 完成
     */
    void onSubmitFinished();
}
