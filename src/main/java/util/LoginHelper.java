/*
 * Classifies backend result codes that mean the session is over, and tears the session down before
 * sending the user to the login screen. The checks are plain equality tests, so callers choose
 * which code to test and when to call goToLogin. relogin is only an alias for goToLogin.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityLogin;

import app.login.LoginManager;

/**
 * Session result codes of the backend, and the way back to the login screen when a session ends.
 */
public class LoginHelper {

    /** HTTP 401: the request carried no valid login. */
    public static final int CODE_NOT_LOGGED_IN = 401;

    /** The token has expired or is unknown (AuthInterceptor retries once with a new login). */
    public static final int CODE_TOKEN_INVALID = 101021;

    /** The account is frozen (LoginPresenter reports a FROZEN driver with this code). */
    public static final int CODE_ACCOUNT_INVALID = 20500;

    public static boolean isNotLoggedIn(int code) {
        return code == CODE_NOT_LOGGED_IN;
    }

    public static boolean isTokenInvalid(int code) {
        return code == CODE_TOKEN_INVALID;
    }

    public static boolean isAccountInvalid(int code) {
        return code == CODE_ACCOUNT_INVALID;
    }

    /**
     * Ends the session (token, push account, saved login) and opens the login screen in a new
     * task, closing the current screens.
     */
    public static void goToLogin(Context context) {
        // A null context does nothing at all: the token, the push binding and the saved login all
        // stay in place.
        if (context == null) {
            return;
        }
        // The in-memory token, the push account and the saved login are all dropped before the
        // screen changes.
        CavalierApplication.setToken("");
        CavalierApplication.getInstance().unbindUserAccount();
        LoginManager.getInstance().logout();
        Intent intent = new Intent(context, ActivityLogin.class);
        // NEW_TASK lets a non-Activity context start the screen. Together with CLEAR_TASK it
        // removes the activities already in the task, so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Only an Activity caller can be finished here; other contexts rely on CLEAR_TASK alone.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same as {@link #goToLogin(Context)}: the user has to sign in again.
     */
    public static void relogin(Context context) {
        goToLogin(context);
    }
}
