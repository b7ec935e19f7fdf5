/*
 * Drives the wallet detail screen: it loads the wallet info and submits a withdrawal from the
 * balance. Both calls send the app token through RetrofitApi, run under
 * RxTransformers.applySchedulers and reach the view from ApiObserver callbacks. The withdrawal
 * encrypts the pay password with AesEncryptor before sending it.
 */
package app.wallet;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.WalletInfoRequest;
import com.selnotor.driver.net.Request.WithdrawRequest;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.net.RetrofitApi;
import app.util.AesEncryptor;
import app.view.WalletDetailView;
import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;

public class BalanceWithdrawPresenter extends BasePresenter<WalletDetailView> {

    private WalletDetailView view;

    /**
     * The view is kept in a field of its own beside the base class's copy, and the callbacks below
     * use this field directly.
     */
    @Override
    public void attachView(WalletDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    RetrofitApi api;

    public BalanceWithdrawPresenter(RetrofitApi api) {
        this.api = api;
    }

    public void loadWalletInfo() {
        api.loadWalletInfo(CavalierApplication.getToken(), new WalletInfoRequest())
                .compose(RxTransformers.<WalletInfo>applySchedulers())
                .subscribe(new ApiObserver<WalletInfo>(this, true) {
                    @Override
                    public void onNext(WalletInfo json) {
                        handleWalletInfo(json);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        // The message goes to the stored view without a check, while showError is
                        // sent only when getView() returns a view.
                        view.showMessage(throwable.message);
                        if (getView() != null) {
                            getView().showError(throwable);
                        }
                        return false;
                    }

                    public void handleWalletInfo(WalletInfo walletInfo) {
                        view.showWalletInfo(walletInfo);
                    }
                });
    }


    public void withdraw(long totalWithdraw, String payPassword) {
        // The amount is passed unchanged as a long and the type is always "BALANCE".
        WithdrawRequest request = new WithdrawRequest(totalWithdraw, AesEncryptor.encrypt(payPassword), "BALANCE");
        api.requestWithdraw(CavalierApplication.getToken(), request)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object json) {
                        // Success only hides the loading state; no other view method is called.
                        view.hideLoading();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Codes are compared as text. 0000002 shows a warning, 30400 also opens
                        // the pay-password reset screen, and any other code just shows the
                        // message.
                        if ("0000002".equals(String.valueOf(throwable.code))) {
                            view.showWarning(throwable.message);
                        } else if ("30400".equals(String.valueOf(throwable.code))) {
                            view.startForgetPayPwd();
                            view.showMessage(throwable.message);
                        } else {
                            view.showMessage(throwable.message);
                        }
                        return false;
                    }
                });
    }
}
