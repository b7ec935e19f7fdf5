/*
 * Screen contract that is shown loaded certification details, on top of BaseView.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.CertificationInfoResponse;

/**
 * View 提供更新视图的方法
 */
public interface CertificationView extends BaseView {
    void showCertificationInfo(CertificationInfoResponse certificationInfoResponse);
}
