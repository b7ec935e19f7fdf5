/*
 * Presenter for registration and password recovery; it drives a ContextView and a verify-code
 * button. fetchVerifyCode, register and findPassword each validate input locally, send a
 * LoginRegisterService request and report results to the view; register and findPassword send the
 * password AES-encrypted. A successful code request disables the button and starts a 60-second
 * countdown that relabels it every second and re-enables it at the end. codeSent tracks that
 * window. release and detachView both stop the countdown.
 */
package presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.Request.FetchVerifyCodeRequest;
import com.selnotor.driver.net.Request.FindPasswordRequest;
import com.selnotor.driver.net.Request.RegisterRequest;

import app.util.AesEncryptor;
import app.view.ContextView;

import mvp.BasePresenter;

import app.rx.ApiObserver;
import app.rx.RxTransformers;

public class RegisterPresenter extends BasePresenter<ContextView> {
	LoginRegisterService loginRegisterService;

	/**
	 * Created once per presenter with 60,000 ms in total and 1,000 ms ticks, and reused for every
	 * code request.
	 */
	private VerifyCodeTimer timer;
	/**
	 * The button from the latest fetchVerifyCode call; the timer callbacks and
	 * setCodeButtonEnabled act on it.
	 */
	private TextView codeButton;
	private Context context;
	/**
	 * True from a successful code request until the countdown finishes; while it is set,
	 * setCodeButtonEnabled keeps the button disabled.
	 */
	private boolean codeSent=false;
	public RegisterPresenter(LoginRegisterService loginRegisterService) {
		this.loginRegisterService = loginRegisterService;
		timer = new VerifyCodeTimer(60000, 1000);
	}

	private ContextView view;
	@Override
	public void attachView(ContextView view) {
		super.attachView(view);
		this.view=view;
		// The context is read from the view at attach time; findPassword uses it for the
		// password-mismatch toast.
		this.context=this.view.getContext();
	}

	public void fetchVerifyCode(TextView button,String phone, String type) {
		if (!UiUtil.isPhoneNum(phone)) {
			view.showToast(R.string.phone_num_error);
			return;
		}
		// The button is stored before the request so that the success callback and the timer can
		// update it.
		this.codeButton = button;
		FetchVerifyCodeRequest fetchRequest = new FetchVerifyCodeRequest();
		fetchRequest.phone = phone;
		fetchRequest.type = type;
		loginRegisterService.fetchVerifyCode(fetchRequest)
				.compose(RxTransformers.applySchedulers())
				.subscribe(new ApiObserver<Object>(this,true) {

					@Override
					public void onNext(Object o) {
						if (view != null) {
							view.showToast(R.string.id_code_send);
							codeButton.setEnabled(false);
							// Cancelling before starting makes a repeated request restart the
							// countdown from 60 seconds.
							timer.cancel();
							timer.start();
							codeSent=true;
						}
					}

					@Override
					public boolean onError(ExceptionHandle.ResponseThrowable responseThrowable) {
						if (view != null) {
							view.showError(responseThrowable.message);
						}
						return false;
					}

					@Override
					public int getLoadingMessageId() {
						return R.string.get_verify_code_ing;
					}
				});
	}

	public void register(String phone, String password, String verifyCode) {
		if (!UiUtil.isPhoneNum(phone)) {
			view.showToast(R.string.phone_num_invalid);
			return;
		}
		if (TextUtils.isEmpty(verifyCode)) {
			view.showToast(R.string.verifyCode_empty);
			return;
		}
		if (!UiUtil.isPasswordValid(password)) {
			view.showToast(R.string.password_error, R.string.password_non_conformity_rule);
			return;
		}
		RegisterRequest request = new RegisterRequest();
		request.phone  = phone;
		request.password = AesEncryptor.encrypt(password);
		request.verifyCode = verifyCode;
		loginRegisterService.register(request)
				.compose(RxTransformers.applySchedulers())
				.subscribe(new ApiObserver<Object>(this,true) {
					@Override
					public void onNext(Object object) {
						if (view != null) {
							view.showToast(R.string.regist_success);
							// On success the view's showLoading is called, which RegisterFragment
							// maps to step 1 of the login activity.
							view.showLoading();
						}
					}

					@Override
					public boolean onError(ExceptionHandle.ResponseThrowable responseThrowable) {
						if (view != null) {
							///由于手机号已被注册导致注册失败
							if("101009".equals(String.valueOf(responseThrowable.code))){
								view.showToast(R.string.account_regist);
							}else{
								view.showError(responseThrowable.message);
							}
						}
						return false;
					}

					@Override
					public int getLoadingMessageId() {
						return R.string.registing;
					}
				});

	}

	public void findPassword(String phone, String password, String verifyCode, String confirmPassword) {
		if (!UiUtil.isPhoneNum(phone)) {
			view.showToast(R.string.phone_num_invalid);
			return;
		}
		if (TextUtils.isEmpty(verifyCode)) {
			view.showToast(R.string.verifyCode_empty);
			return;
		}
		if (!UiUtil.isPasswordValid(password)) {
			view.showToast(R.string.password_error, R.string.password_non_conformity_rule);
			return;
		}
		// Only this check reports through UiUtil with the stored context instead of through the
		// view.
		if (!UiUtil.isComparePwdSuccess(password,confirmPassword)) {
			UiUtil.showToast(context,context.getString(R.string.password_differ));

			return;
		}
		FindPasswordRequest request = new FindPasswordRequest();
		request.password = AesEncryptor.encrypt(password);
		request.phone = phone;
		request.verifyCode = verifyCode;

		loginRegisterService.findPassword(request)
				.compose(RxTransformers.applySchedulers())
				.subscribe(new ApiObserver<Object>(this,true) {
					@Override
					public void onNext(Object object) {
						if (view != null) {
							view.showToast(R.string.find_user_pwd_succ);
							view.showLoading();
						}
					}

					@Override
					public boolean onError(ExceptionHandle.ResponseThrowable responseThrowable) {
						if (view != null) {
							view.showError(responseThrowable.message);
						}
						return false;
					}

					@Override
					public int getLoadingMessageId() {
						return R.string.find_user_pwd_ing;
					}
				});
	}

	private class VerifyCodeTimer extends CountDownTimer {

		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (codeButton != null) {
				// Remaining time is shown in whole seconds by integer division; for example,
				// 45,800 ms left shows 45.
				String text = String.format(codeButton.getContext().getString(R.string.re_get_identify_code), millisUntilFinished / 1000);
				codeButton.setText(text);
			}
		}

		@Override
		public void onFinish() {
			// Clearing codeSent and re-enabling the button with the retry label lets
			// setCodeButtonEnabled follow the input again.
			codeSent=false;
			codeButton.setEnabled(true);
			codeButton.setText(codeButton.getContext().getString(R.string.get_identify_code_retry));
		}
	}

	public void openLogin() {
		view.hideLoading();
	}

	/**
	 * 取消计时并释放视图引用
	 */
	public void release() {
		if (timer != null) {
			timer.cancel();
		}
		this.view=null;
		this.context=null;
	}

	public void setCodeButtonEnabled(boolean isEnabled) {
		if (codeButton != null) {
			// During the countdown any request to enable is ignored; outside it, the caller's
			// value is applied.
			if(codeSent){
				codeButton.setEnabled(false);
			}else{
				codeButton.setEnabled(isEnabled);
			}
		}
	}
	@Override
	public void detachView() {
		super.detachView();
		// Unlike release, this also drops the timer reference, and it leaves this presenter's own
		// view and context fields as they are.
		if(timer!=null) {
			timer.cancel();
			timer=null;
		}
	}
}
