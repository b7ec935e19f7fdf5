/*
 * Drives the wallet screen: it loads the wallet info and withdraws from the deposit with the type
 * "DEPOSIT". Both calls use the current token, RxTransformers.applySchedulers and ApiObserver
 * callbacks. The view saved in attachView serves the success and withdraw-error paths, while load
 * errors go through getView().
 */
package app.wallet;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.WalletInfoRequest;
import com.selnotor.driver.net.Request.WithdrawRequest;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.AesEncryptor;
import app.view.WalletView;

public class DepositWithdrawPresenter extends BasePresenter<WalletView>{
    private WalletView view;
    RetrofitApi retrofitApi;
    /**
     * The RetrofitApi comes from DepositWithdrawPresenterFactory's provider.
     */
    public DepositWithdrawPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }
    @Override
    public void attachView(WalletView walletView) {
        super.attachView(walletView);
        view=walletView;
    }

    /**
     * A null body is skipped. Errors reach the view only while it is attached, both as the
     * exception and as a warning text.
     */
    public void loadWalletInfo() {
        // Uses the token CavalierApplication holds at call time and a WalletInfoRequest built with
        // no arguments.
        retrofitApi.loadWalletInfo(CavalierApplication.getToken(), new WalletInfoRequest()).
                compose(RxTransformers.<WalletInfo>applySchedulers())
                .subscribe(new ApiObserver<WalletInfo>(this,true) {
                    @Override
                    public void onNext(WalletInfo walletInfo) {
                        // A loaded body is passed on to onWalletInfoLoaded, which decides whether
                        // showWalletInfo runs.
                        onWalletInfoLoaded(walletInfo);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        if (getView()!=null){
                            getView().showError(e);
                            getView().showWarning(e.message);
                        }
                        return false;
                    }
                    public void onWalletInfoLoaded(WalletInfo info){
                        if (info!=null){
                            view.showWalletInfo(info);
                        }
                    }
                });
    }

    public void requestWithdraw(long withdrawAmount, String payPwd) {
        // The amount is passed unchanged as a long, and the request type is always "DEPOSIT". The
        // payment password is encrypted first.
        retrofitApi.requestWithdraw(CavalierApplication.getToken(), new WithdrawRequest(withdrawAmount, AesEncryptor.encrypt(payPwd), "DEPOSIT"))
                .compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        // Success only hides the loading state; no other view method is called.
                        view.hideLoading();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        // Codes are compared as text, so "0000002" matches only if e.code renders
                        // with those leading zeros. Only 30400 also sends the user to reset the pay
                        // password. Every branch shows the server message.
                        if ("0000002".equals(String.valueOf(e.code))){
                            view.showWarning(e.message);
                        }else if ("30400".equals(String.valueOf(e.code))){
                            view.startForgetPayPwd();
                            view.showMessage(e.message);
                        }else {
                            view.showMessage(e.message);
                        }
                        return false;
                    }
                });
    }
}
