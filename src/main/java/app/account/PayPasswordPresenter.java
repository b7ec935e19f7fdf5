/*
 * Loads profile data for the view and changes the payment password. Both calls attach the current
 * token. The change request carries the old and new passwords AES-encrypted, with no local
 * validation. On failure the error text is always shown, and the error code 30400 first triggers
 * the view's retry.
 */
package app.account;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.ModifyPayPwdRequest;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.AesEncryptor;
import app.view.PersonalView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayPasswordPresenter extends BasePresenter<PersonalView> {
    /**
     * Set in attachView and used without a null check in the callbacks.
     */
    PersonalView view;
    RetrofitApi retrofitApi;

    public PayPasswordPresenter(RetrofitApi retrofitApi) {
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void attachView(PersonalView personalView) {
        super.attachView(personalView);
        this.view = personalView;
    }

    /**
     * A null response leaves the view unchanged; errors reach showError.
     */
    public void loadPersonalInfo() {
        CommonRequest commonRequest = new CommonRequest();
        retrofitApi.queryCavalierInfo(CavalierApplication.getToken(), commonRequest)
                .compose(RxTransformers.<PersonalResponse>applySchedulers())
                .subscribe(new ApiObserver<PersonalResponse>(this, true) {

                    @Override
                    public void onNext(PersonalResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        view.showError(error.message);
                        return false;
                    }

                    public void handleResponse(PersonalResponse response) {
                        if (response != null) {
                            view.showPersonalInfo(response);
                        }
                    }
                });
    }

    /**
     * 修改支付密码
     */
    public void modifyPayPassword(String originPwd, String newPwd) {
        // The inputs go straight to encryption; empty or mismatched values are not checked here.
        ModifyPayPwdRequest request = new ModifyPayPwdRequest();
        request.newPwd = AesEncryptor.encrypt(newPwd);
        request.oldPwd = AesEncryptor.encrypt(originPwd);
        retrofitApi.modifyPayPwd(CavalierApplication.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object response) {
                        view.showMessage(R.string.modify_pay_pwd_succ);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        // Compared as text, so the check holds whatever numeric type code has. For
                        // 30400 onRetry runs before the error is shown; any other code only shows
                        // the error.
                        if ("30400".equals(String.valueOf(error.code))) {
                            view.onRetry();
                        }
                        view.showError(error.message);
                        return false;
                    }
                });
    }
}
