/*
 * Sends updated bank details to the server for a VerifyCodeView and reflects the reply in the
 * view's loading state. updateBankInfo builds a BankInfoRequest with the encrypted password and
 * runs it through the shared scheduler transformer. It calls showLoading on success and showError
 * on failure.
 */
package app.wallet;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.BankInfoRequest;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.AesEncryptor;
import app.view.VerifyCodeView;

public class BankInfoPresenter extends BasePresenter<VerifyCodeView>{
    RetrofitApi retrofitApi;
    private VerifyCodeView view;
    public BankInfoPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }

    @Override
    public void attachView(VerifyCodeView verifyCodeView) {
        super.attachView(verifyCodeView);
        this.view=verifyCodeView;
    }

    public void updateBankInfo(String bankName, String bankCard, String pwd) {
        // The password goes through AesEncryptor before it is placed in the request; the bank name
        // and card are passed as given.
        retrofitApi.updateBankInfo(CavalierApplication.getToken(),new BankInfoRequest(bankName, bankCard, AesEncryptor.encrypt(pwd)))
                .compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object o) {
                        view.showLoading();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        // hideLoading is called before the message only for error code 30400.
                        // Other errors show the message and leave the loading state as it is.
                        if ("30400".equals(String.valueOf(e.code))){
                            view.hideLoading();
                        }
                        view.showError(e.message);
                        return false;
                    }
                });
    }
}
