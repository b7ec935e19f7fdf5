/*
 * Keeps the saved login as LoginInfo records in Realm and keeps a long link to the server in step
 * with the current token. One shared instance is built on first use, which injects the login
 * service and connects the link when the application already holds a token. Saving, updating and
 * logging out write the record inside a Realm transaction, then connect or disconnect the link.
 * Automatic re-login sends the stored phone and encrypted password; a token in the reply goes to
 * the application, the record and the link.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.Request.LoginRequest;
import com.selnotor.driver.net.Response.LoginResponse;
import com.selnotor.longlink.RemoteServiceConnection;

import app.rx.RxTransformers;
import app.rx.ApiObserver;

import app.util.AesEncryptor;
import entity.LoginInfo;

import io.realm.Realm;

public class LoginManager {

    /**
     * Set once by getInstance and never cleared here.
     */
    private static LoginManager instance = null;

    private Context context;

    /**
     * Synchronized so concurrent first calls cannot build two managers and run injection and
     * connect twice.
     */
    public synchronized static LoginManager getInstance(){
        if(instance == null){
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager(){
        context = CavalierApplication.getInstance();
        // Runs first so that loginService is in place before loginWithSavedAccount can use it.
        injectSelf();
        // The connection must exist before connectLongLink below calls connect on it.
        longLink = new RemoteServiceConnection(context);
        if (!TextUtils.isEmpty(CavalierApplication.getToken())) {
            connectLongLink();
        }
    }

    /** The long link to the server, open while signed in. */
    private RemoteServiceConnection longLink;

    /**
     * Opens the long link with the current token, or reconnects it if it dropped.
     */
    public void connectLongLink(){
        longLink.connect(CavalierApplication.getToken());
    }

    /**
     * Package-private so the members injector in this package can set it.
     */
    LoginRegisterService loginService;

    /**
     * With an empty token, saveUser leaves the new LoginInfo unfilled. The new record replaces
     * any earlier one, so there is one last login at most.
     */
    public void saveLogin(final String token,final String phone,final String password){
        // Realm writes must run inside a transaction; the delete and insert below commit together.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                LoginInfo loginInfo = new LoginInfo();
                saveUser(loginInfo, token, phone, password);
                // Clearing every LoginInfo before copying in the new one keeps a single stored
                // record. In the reverse order, the new record would be deleted too.
                realm.delete(LoginInfo.class);
                realm.copyToRealm(loginInfo);
            }
        });
        // Connects with the given token whether or not saveUser filled the record.
        longLink.connect(token);
    }

    public LoginInfo getLastLogin(){
        return Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin", true).findFirst();
    }

    /**
     * The logged-in user's record (its phone number), or null when signed out.
     */
    public LoginInfo getUserInfo(){
        return getLastLogin();
    }

    public boolean hasLastLogin(){
        return Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin", true).findFirst() != null;
    }

    public void logout(){
        final LoginInfo lastLogin = Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin",true).findFirst();
        if(lastLogin != null){
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The record is kept: logout only marks it signed out and blanks its token, so
                    // getLastLogin still finds it.
                    lastLogin.setLoggedIn(false);
                    lastLogin.setToken("");
                }
            });
        }
        // The link is dropped even when no record exists.
        longLink.disconnect();
    }

    public void updateToken(final String token){
        final LoginInfo lastLogin = Realm.getDefaultInstance().where(LoginInfo.class).equalTo("isLastLogin",true).findFirst();
        if(lastLogin != null){
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    lastLogin.setToken(token);
                }
            });
        }
        // Reconnects with the new token even when no record was found to update.
        longLink.connect(token);
    }


    public void loginWithSavedAccount(){
        LoginRequest loginRequest = null;
        try{
            LoginInfo loginInfo = LoginManager.getInstance().getLastLogin();
            // Repeats getLastLogin's query; a request is built only when both calls find a record.
            if(LoginManager.getInstance().hasLastLogin()){
                if(loginInfo != null){
                    loginRequest = new LoginRequest();
                    // Only the password is encrypted before sending; the phone goes as stored.
                    loginRequest.password = AesEncryptor.encrypt(loginInfo.getPassword());
                    loginRequest.phone = loginInfo.getPhone();
                }
            }
        }catch (NullPointerException e){
            // Any NullPointerException while building the request leaves loginRequest null, so
            // nothing is sent.
            e.printStackTrace();
        }
        if(loginRequest != null){
            loginService.login(loginRequest)
                    .compose(RxTransformers.<LoginResponse> transformer()).subscribe(new ApiObserver() {
                @Override
                public void onNext(Object res) {
                    handleLoginResponse((LoginResponse)res);
                }

                @Override
                public void onError(Throwable e) {

                }

                public void handleLoginResponse(LoginResponse response) {
                    // A reply without a token changes nothing. With one, the application, the
                    // stored record and the long link all take the new token.
                    if (response != null && response.token != null) {
                        CavalierApplication.setToken(response.token);
                        LoginManager.getInstance().updateToken(response.token);
                        // Binds the account with the "useId" value from shared preferences, not a
                        // field of the reply.
                        CavalierApplication.getInstance().bindUserAccount(HelperSharedPreferences.getInstance(context).getString("useId"));
                    }
                }

            });
        }
    }

    /**
     * Logs in again with the saved account to refresh the token (e.g. when the long link
     * connects).
     */
    public void reLogin(){
        loginWithSavedAccount();
    }

    private void injectSelf(){
        CavalierApplication.getInstance().getAppComponent().inject(this);
    }

    private void saveUser(LoginInfo loginInfo,String token,String phone,String password){
        // A null record or an empty token leaves every field untouched.
        if(loginInfo != null && !TextUtils.isEmpty(token)){
            loginInfo.setPhone(phone);
            // The login account (phone) is the user's id here: the caller passes no server id.
            loginInfo.setUserId(phone);
            loginInfo.setPassword(password);
            loginInfo.setAvatarUrl(null);
            loginInfo.setToken(token);
            loginInfo.setLoggedIn(true);
        }
    }
}
