/*
 * Screen contract with one added callback that receives a WalletInfo.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.WalletInfo;

/**
 * View 提供更新视图的方法
 */
public interface WalletInfoView extends BaseView {

    void showWalletInfo(WalletInfo walletInfo);
}
