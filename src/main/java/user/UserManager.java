/*
 * Lazily created singleton that answers the login state by asking LoginManager for the saved login
 * on each call, so nothing is cached here.
 */
package user;

import android.text.TextUtils;

import app.login.LoginManager;
import entity.LoginInfo;

/**
 * The signed-in user, as the saved login keeps it.
 */
public class UserManager {

    private static UserManager instance;

    /**
     * synchronized keeps two threads from creating separate instances on first use.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** Whether a login is saved and still holds its token (logout clears it). */
    public boolean isLogin() {
        LoginInfo last = LoginManager.getInstance().getLastLogin();
        // A saved login whose token is null or empty counts as logged out.
        return last != null && !TextUtils.isEmpty(last.getToken());
    }
}
