/*
 * Drives the pay password flow: sending an SMS verification code, checking identity to obtain a
 * credential, and resetting the pay password with that credential. After a successful send,
 * requestVerifyCode disables the button it was given and starts a 60 second countdown that writes
 * the remaining seconds onto that button. codeSent stays true until the countdown finishes, and
 * setPhoneValid respects it. onDestroy cancels the countdown.
 */
package app.wallet;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.Request.FetchVerifyCodeRequest;
import com.selnotor.driver.net.Request.ForgetPayPwdRequest;
import com.selnotor.driver.net.Request.ResetPayPwdRequest;
import com.selnotor.driver.net.Response.ForgetPayPwdResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.util.AesEncryptor;
import app.view.InputView;

public class PayPwdPresenter extends BasePresenter<InputView>{
    private PublicCommonService publicCommonService;
    private VerifyCodeTimer countDownTimer;
    /**
     * Holds the button from the latest requestVerifyCode call with a valid phone number; the timer
     * and setPhoneValid both act on it.
     */
    private TextView codeButton;
    private InputView view;
    /**
     * True from a successful send until the countdown ends. While it is set, setPhoneValid keeps
     * the button disabled whatever the phone state.
     */
    private boolean codeSent=false;
    private LoginRegisterService loginRegisterService;
    private RetrofitApi retrofitApi;
    public PayPwdPresenter(PublicCommonService publicCommonService, LoginRegisterService loginRegisterService,RetrofitApi retrofitApi){
        this.loginRegisterService=loginRegisterService;
        this.publicCommonService=publicCommonService;
        this.retrofitApi=retrofitApi;
        // 60*1000 ms gives a 60 second countdown with a tick every 1000 ms, so the label changes
        // about once per second.
        countDownTimer=new VerifyCodeTimer(60*1000,1000);
    }
    @Override
    public void attachView(InputView inputView) {
        super.attachView(inputView);
        this.view=inputView;
    }

    public void setPhoneValid(boolean state){
        if (codeButton!=null){
            // while the countdown runs the button stays disabled
            if (codeSent){
                codeButton.setEnabled(false);
            }else{
                codeButton.setEnabled(state);
            }
        }
    }
    public void requestVerifyCode(TextView button, String phoneNum,String bizType) {
        // An invalid phone number is reported, no request is sent, and the button is not stored.
        if (!UiUtil.isPhoneNum(phoneNum)){
            view.showMessage(R.string.phone_num_error);
        }else{
            codeButton=button;
            FetchVerifyCodeRequest request=new FetchVerifyCodeRequest();
            request.phone=phoneNum;
            request.type=bizType;
            // The endpoint is the configured base URL followed by "common/sms/send".
            publicCommonService.fetchVerifyCode(ServerConfig.getBaseUrl()+ "common/sms/send",CavalierApplication.getToken(),request)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<Object>(this,true) {
                        @Override
                        public void onNext(Object commonResponse) {
                            view.showMessage(R.string.id_code_send);
                            codeButton.setEnabled(false);
                            // Cancelling first makes each successful send start the countdown from
                            // the full 60 seconds.
                            countDownTimer.cancel();
                            countDownTimer.start();
                            codeSent=true;
                        }

                        @Override
                        public boolean onError(ExceptionHandle.ResponseThrowable e) {
                            view.showError(e.message);
                            return false;
                        }

                        // Supplies the loading text the observer uses while the code is being
                        // fetched.
                        @Override
                        public int getLoadingTip() {
                            return R.string.get_verify_code_ing;
                        }
                    });
        }
    }

    /**
     * Checks run in order, and only the first failure is shown: the phone number, then a verify
     * code of exactly 6 characters (so "12345" or "1234567" is rejected), then the new password
     * rule. Only when all checks pass is the encrypted password sent with the phone and code.
     */
    public void checkIdentity(String phone, String newPwd, String verifyCode) {
        if (!UiUtil.isPhoneNum(phone)){
            view.showMessage(R.string.phone_num_error);
        }else if (TextUtils.isEmpty(verifyCode)||verifyCode.length()!=6){
            view.showMessage(R.string.idecode_error);
        }else if (!UiUtil.isPasswordValid(newPwd)){
            view.showError(R.string.password_error, R.string.password_non_conformity_rule);
        }else{
            ForgetPayPwdRequest request=new ForgetPayPwdRequest();
            request.password=AesEncryptor.encrypt(newPwd);
            request.phone=phone;
            request.verifyCode=verifyCode;
            // The observer is raw, so onNext receives an Object and casts it to
            // ForgetPayPwdResponse.
            loginRegisterService.getCredential(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(this,true) {
                        @Override
                        public void onNext(Object o) {
                            onCredentialLoaded((ForgetPayPwdResponse)o);
                        }

                        @Override
                        public boolean onError(ExceptionHandle.ResponseThrowable e) {
                            view.showError(e.message);
                            return false;
                        }

                        public void onCredentialLoaded(ForgetPayPwdResponse response){
                            // A null response, or one without a credential, is dropped with no
                            // message.
                            if (response!=null&&response.credential!=null){
                                view.showMessage(response.credential);
                            }
                        }
                    });
        }
    }

    /**
     * No local check is made here; the new password is encrypted and the credential is sent as
     * given.
     */
    public void resetPayPwd(String newPwd, String credential) {
        ResetPayPwdRequest request=new ResetPayPwdRequest();
        request.newPwd= AesEncryptor.encrypt(newPwd);
        request.credential=credential;
        retrofitApi.resetPayPwd(CavalierApplication.getToken(),request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object o) {
                        view.showMessage(R.string.modify_pay_pwd_succ);
                        // On success the message is shown first and loading is hidden after it; on
                        // failure only showError is called.
                        view.hideLoading();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        view.showError(e.message);
                        return false;
                    }
                });
    }
    /**
     * An inner class, so its callbacks can read and change the presenter's codeButton and
     * codeSent.
     */
    private class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeButton!=null){
                // Integer division gives whole seconds, so 59400 ms left shows 59.
                codeButton.setText(String.format(codeButton.getContext().getString(R.string.re_get_identify_code),millisUntilFinished/1000));
            }
        }

        @Override
        public void onFinish() {
            // Clearing codeSent lets setPhoneValid enable the button again.
            codeSent=false;
            // Re-enables the button whatever the phone field holds, and shows the retry label.
            codeButton.setEnabled(true);
            codeButton.setText(codeButton.getContext().getString(R.string.get_identify_code_retry));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so the button is not updated after destroy; the field is
        // then cleared.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
