package app.login;

import android.content.Context;
import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.Request.LoginRequest;
import com.selnotor.driver.net.Response.LoginResponse;

import rxsupport.RxTransformers;
import rxsupport.BaseSubscriber;

import app.util.AesEncryptor;
import entity.LoginInfo;

import io.realm.Realm;

/**
 * Process-wide singleton that keeps the last login in Realm and replays it to refresh the token.
 */
public class LoginManager {

    private static LoginManager instance = null;

    private Context context;

    /**
     * Synchronized so that concurrent first calls build and inject only one instance.
     */
    public synchronized static LoginManager getInstance(){
        if(instance == null){
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Needs CavalierApplication to exist already; loginService is set by injectSelf before any
     * use.
     */
    private LoginManager(){
        context = CavalierApplication.getInstance();
        injectSelf();
    }

    LoginRegisterService loginService;

    /**
     * With an empty token, saveUser leaves the new LoginInfo unfilled.
     */
    public void saveLogin(final String token,final String phone,final String userId){
        Realm.getDefaultInstance().a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                LoginInfo loginInfo = new LoginInfo();
                saveUser(loginInfo, token, phone, userId);
                realm.b(loginInfo);
            }
        });
    }

    /**
     * Returns the first record flagged isLastLogin, or null when there is none.
     */
    public LoginInfo getLastLogin(){
        return Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin", true).findFirst();
    }

    public boolean hasLastLogin(){
        return Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin", true).findFirst() != null;
    }

    /**
     * Keeps the record but clears its token and logged-in flag; does nothing without a last login.
     */
    public void logout(){
        final LoginInfo lastLogin = Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin",true).findFirst();
        if(lastLogin != null){
            Realm.getDefaultInstance().a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    lastLogin.setLoggedIn(false);
                    lastLogin.setToken("");
                }
            });
        }
    }

    /**
     * Does nothing when there is no last login record.
     */
    public void updateToken(final String token){
        final LoginInfo lastLogin = Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin",true).findFirst();
        if(lastLogin != null){
            Realm.getDefaultInstance().a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    lastLogin.setToken(token);
                }
            });
        }
    }


    /**
     * Does nothing without a saved login; a NullPointerException while building the request is
     * logged and the call skipped.
     */
    public void loginWithSavedAccount(){
        LoginRequest loginRequest = null;
        try{
            LoginInfo loginInfo = LoginManager.getInstance().getLastLogin();
            if(LoginManager.getInstance().hasLastLogin()){
                if(loginInfo != null){
                    loginRequest = new LoginRequest();
                    loginRequest.password = AesEncryptor.encrypt(loginInfo.getToken());
                    loginRequest.phone = loginInfo.getPhone();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Errors from the login call are swallowed, so the stored token stays as it was.
        if(loginRequest != null){
            loginService.login(loginRequest)
                    .compose(RxTransformers.<LoginResponse> transformer()).subscribe(new BaseSubscriber() {
                @Override
                public void onNext(Object res) {
                    handleLoginResponse((LoginResponse)res);
                }

                @Override
                public void onError(Throwable e) {

                }

                public void handleLoginResponse(LoginResponse response) {
                    // Acts only on responses that carry a token; the token is stored in memory,
                    // then in Realm, and the account is bound.
                    if (response != null && response.token != null) {
                        CavalierApplication.setToken(response.token);
                        LoginManager.getInstance().updateToken(response.token);
                        // The account is bound with the id stored under the "useId" preference
                        // key.
                        CavalierApplication.getInstance().bindUserAccount(HelperSharedPreferences.getInstance(context).getString("useId"));
                    }
                }

            });
        }
    }

    /**
     * Fills loginService through the app component; runs from the constructor.
     */
    private void injectSelf(){
        CavalierApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * A null loginInfo or an empty token leaves the record untouched; otherwise the avatar is
     * reset to null.
     */
    private void saveUser(LoginInfo loginInfo,String token,String phone,String userId){
        if(loginInfo != null && !TextUtils.isEmpty(token)){
            loginInfo.setPhone(phone);
            loginInfo.setUserId(userId);
            loginInfo.setAvatarUrl(null);
            loginInfo.setToken(token);
            loginInfo.setLoggedIn(true);
        }
    }
}
