/*
 * Presenter for the login screen. login checks the phone number and password format, sends the
 * phone and the AES-encrypted password to the login service, and chains the returned token into a
 * personal-info query. Results go to the attached SmsView: a frozen driver status becomes a
 * request error, and any other status gives a success toast plus showSubmitResult. openRegister
 * and openFindPassword only forward status codes 1 and 2. LoginPresenterFactory builds it with its
 * services.
 */
package presenter;

import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.LoginRequest;
import com.selnotor.driver.net.Response.LoginResponse;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.RetrofitApi;

import app.util.AesEncryptor;
import app.view.SmsView;

import app.rx.ApiObserver;
import app.rx.RxTransformers;

import mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<SmsView> {
	private LoginRegisterService loginRegisterService;
	/**
	 * password, phone and token are written during login and read again when the personal-info
	 * result arrives.
	 */
	private String password;
	private String phone;
	private String  token;
	RetrofitApi retrofitApi;

	@Override
	public void attachView(SmsView view) {
		super.attachView(view);
		// A second reference to the view is kept here; the callbacks call it directly, while their
		// null checks go through getView().
		this.view=view;
	}

	private SmsView view;

	public LoginPresenter(RetrofitApi retrofitApi, LoginRegisterService loginRegisterService) {
		this.loginRegisterService = loginRegisterService;
		this.retrofitApi=retrofitApi;
	}

	public void openFindPassword() {
		view.showStatus((byte) 2);
	}

	public void openRegister() {
		view.showStatus((byte) 1);
	}

	/**
	 * 登录，先到后台拿个token，再用token调用个人信息接口
	 */
	public void login(final String phoneStr, final String pwd) {
		// A validation failure is reported to the view and returns before any network call.
		if (!UiUtil.isPhoneNum(phoneStr)) {
			view.showToast(R.string.accunt_error);
			return;
		}
		if (!UiUtil.isPasswordValid(pwd)) {
			view.showMessage(R.string.password_error, R.string.password_non_conformity_rule);
			return;
		}
		this.phone=phoneStr;
		this.password=pwd;
		LoginRequest request = new LoginRequest();
		request.password = AesEncryptor.encrypt(pwd);
		request.phone = phoneStr;
		// The login request runs on the io scheduler, and flatMap turns its LoginResponse into the
		// personal-info Observable, so the subscriber sees only the final PersonalResponse.
		loginRegisterService.login(request)
				.subscribeOn(Schedulers.io())
				.flatMap(new Function() {
					@Override
					public Object apply(Object o) throws Exception {
						return fetchPersonalInfo((LoginResponse) o);
					}

					public ObservableSource<PersonalResponse> fetchPersonalInfo(LoginResponse loginResponse) throws Exception {
						//如果有token用有token的
						Observable<PersonalResponse> observable;
						// A missing token still runs the query, with an empty string, and clears
						// the token of an earlier login.
						if (loginResponse.token != null) {
							token =loginResponse.token;
							observable = retrofitApi.queryCavalierInfo(loginResponse.token,new CommonRequest());
						} else {
							token = null;
							observable = retrofitApi.queryCavalierInfo("",new CommonRequest());
						}

						return observable;
					}

				})
				.compose(RxTransformers.<PersonalResponse>applySchedulers())
				.subscribe(new ApiObserver<PersonalResponse>(this, true) {

					@Override
					public void onNext(PersonalResponse personalResponse) {
						handlePersonalInfo(personalResponse);
					}

					public void handlePersonalInfo(PersonalResponse personalResponse) {
						if(getView()==null||personalResponse==null){
							return;
						}
						// Only the exact text "FROZEN" is turned into error code 20500 instead of
						// completing the login.
						if(TextUtils.equals("FROZEN",personalResponse.driverStatus)){
							ExceptionHandle.ResponseThrowable t = new ExceptionHandle.ResponseThrowable(null, 20500);
							getView().onRequestError(t);
						}else{
							view.showToast(R.string.login_success);
							// This passes the plain password kept by login, not the encrypted
							// value sent in the request.
							view.showSubmitResult(token,phone,password,personalResponse.userId);
						}
					}
					@Override
					public boolean onError(ExceptionHandle.ResponseThrowable responseThrowable) {
						if (getView() != null) {
							view.showError(responseThrowable.message);
						}
						return false;
					}
				});
	}

}
