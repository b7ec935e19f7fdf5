/*
 * Declares the same five methods as WalletDetailView, each also on top of BaseView.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.WalletInfo;

public interface WalletView extends BaseView {
    void showWalletInfo(WalletInfo walletInfo);
    void showMessage(String msg);
    void hideLoading();
    void showWarning(String warning);
    void startForgetPayPwd();
}
