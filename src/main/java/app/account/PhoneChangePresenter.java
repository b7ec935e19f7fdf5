/*
 * Changes the account phone number after SMS verification and drives the resend countdown on the
 * code button. sendVerifyCode validates the number, stores the button and requests a code. On
 * success it disables the button, restarts a 60-second timer and sets codeSent. Each tick writes
 * the remaining seconds into the button; when the timer ends, codeSent clears and the button is
 * enabled again, while setCodeButtonEnabled keeps the button off as long as codeSent holds.
 */
package app.account;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.Request.FetchVerifyCodeRequest;
import com.selnotor.driver.net.Request.ModifyContractWayRequest;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.ReloadView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneChangePresenter extends BasePresenter<ReloadView> {

    //view
    private ReloadView view;

    /**
     * Set by each sendVerifyCode that passes validation; the timer and setCodeButtonEnabled work
     * on whichever button was stored last.
     */
    private TextView codeButton;

    private RetrofitApi retrofitApi;

    private PublicCommonService commonService;

    @Override
    public void attachView(ReloadView reloadView) {
        super.attachView(reloadView);
        this.view = reloadView;
    }

    public PhoneChangePresenter(PublicCommonService commonService, RetrofitApi retrofitApi) {
        this.retrofitApi = retrofitApi;
        this.commonService = commonService;
        // 60 seconds in total with 1-second ticks; this one timer is reused for every send.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
    }

    /**
     * 设置获取验证码按钮是否可点击，倒计时中始终不可点击
     */
    public void setCodeButtonEnabled(boolean b) {
        // Before any valid send there is no stored button, so the call does nothing.
        if (codeButton != null) {
            if (codeSent) {
                codeButton.setEnabled(false);
            } else {
                codeButton.setEnabled(b);
            }
        }
    }

    /**
     * True from a successful send until the timer finishes; while true, it keeps the button
     * disabled.
     */
    private boolean codeSent;

    /**
     * 获取验证码
     */
    public void sendVerifyCode(TextView tvCode, String phone, String templateType) {
        // An invalid number stops here, before the button is stored.
        if (!UiUtil.isPhoneNum(phone)) {
            view.showMessage(R.string.phone_num_error);
            return;
        }
        codeButton = tvCode;
        FetchVerifyCodeRequest request = new FetchVerifyCodeRequest();
        request.phone = phone;
        request.type = templateType;
        commonService.fetchVerifyCode(ServerConfig.getBaseUrl() +
                "common/sms/send", CavalierApplication.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public int getLoadingMessage() {
                        return R.string.get_verify_code_ing;
                    }

                    @Override
                    public void onNext(Object objectHttpResponse) {
                        view.showMessage(R.string.id_code_send);
                        codeButton.setEnabled(false);
                        countDownTimer.cancel();//先cancel掉之前的，重新计时
                        countDownTimer.start();
                        codeSent = true;
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        view.showError(error.message);
                        return false;
                    }
                });
    }

    /**
     * 修改手机号码
     */
    public void changePhone(String phone, String verifyCode) {
        // The phone check runs before the code check, so an invalid number reports
        // phone_num_invalid even when the code is empty.
        if (!UiUtil.isPhoneNum(phone)) {
            view.showMessage(R.string.phone_num_invalid);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            view.showMessage(R.string.verifyCode_empty);
            return;
        }
        ModifyContractWayRequest request = new ModifyContractWayRequest();
        request.phone = phone;
        request.verifyCode = verifyCode;
        retrofitApi.modifyContractWay(CavalierApplication.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object objectHttpResponse) {
                        view.showMessage(R.string.renewal_phone_success);
                        view.onRetry();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        view.showError(error.message);
                        return false;
                    }

                });

    }

    /**
     * 倒计时
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 42,300 ms left gives 42 through integer division, which is formatted into
            // the re_get_identify_code text.
            if (codeButton != null) {
                codeButton.setText(String.format(codeButton.getContext().getString(R.string.re_get_identify_code),
                        (millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // Clearing codeSent here lets setCodeButtonEnabled enable the button again.
            codeSent = false;
            codeButton.setEnabled(true);
            codeButton.setText(codeButton.getContext().getString(R.string.get_identify_code_retry));
        }
    }

    /**
     * Created once in the constructor; detachView cancels it and sets it to null without creating
     * another.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops further ticks and onFinish from touching the button after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
