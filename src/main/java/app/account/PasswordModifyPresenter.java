/*
 * Validates a change of login password and submits it. changePassword checks for empty fields
 * first, then the format of the old and new passwords, then that the two new entries match, and
 * reports the first failure. Only after that are the passwords AES-encrypted and sent together
 * with the phone from the last login. On success it shows a message and calls onPasswordChanged.
 */
package app.account;

import android.text.TextUtils;

import mvp.BasePresenter;
import app.login.LoginManager;
import app.rx.ApiObserver;
import app.util.AesEncryptor;
import app.view.RefreshView;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.Request.ModifyPasswordRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordModifyPresenter extends BasePresenter<RefreshView> {

    //view
    private RefreshView mView;

    @Override
    public void attachView(RefreshView refreshView) {
        super.attachView(refreshView);
        this.mView = refreshView;
    }

    /**
     * Passed in through the constructor and used only for the modify call.
     */
    LoginRegisterService loginService;

    public PasswordModifyPresenter(LoginRegisterService loginService) {
        this.loginService = loginService;
    }

    /**
     * 修改密码
     */
    public void changePassword(String origin, String newPwd, String newPwdRepeat) {
        // Example: origin "abc" with an empty newPwd shows new_pwd_is_empty, because every
        // emptiness check runs before any format check.
        if (TextUtils.isEmpty(origin)) {
            mView.showMessage(R.string.old_pwd_is_empty);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            mView.showMessage(R.string.new_pwd_is_empty);
            return;
        }

        if (TextUtils.isEmpty(newPwdRepeat)) {
            mView.showMessage(R.string.new_pwd_confirm_is_empty);
            return;
        }


        // The format rule is UiUtil.isPasswordValid; a failure shows a title plus the rule text.
        if (!UiUtil.isPasswordValid(origin)) {
            mView.showMessage(R.string.old_pwd_type_error, R.string.password_non_conformity_rule);
            return;
        }
        if (!UiUtil.isPasswordValid(newPwd)) {
            mView.showMessage(R.string.new_pwd_type_error, R.string.password_non_conformity_rule);

            return;
        }
        if (!UiUtil.comparePwd(newPwd, newPwdRepeat)) {
            mView.showMessage(R.string.password_differ);
            return;
        }

        ModifyPasswordRequest request = new ModifyPasswordRequest();
        request.oldPassword = AesEncryptor.encrypt(origin);
        request.newPassword = AesEncryptor.encrypt(newPwd);
        // The phone comes from the last stored login, so a login record must exist.
        request.phone = LoginManager.getInstance().getLastLogin().getPhone();
        // Built from newPwd; newPwdRepeat only takes part in the comparison above.
        request.repeatNewPassword = AesEncryptor.encrypt(newPwd);

        // The request runs on the io scheduler and results come back on the main thread, where the
        // view is touched.
        loginService.modifyPassword(getAppToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public int getLoadingMessage() {
                        return R.string.modify_pwd_ing;
                    }

                    @Override
                    public void onNext(Object response) {
                        mView.showMessage(R.string.modify_pwd_success);
                        // After the success message the view is told of the change.
                        mView.onPasswordChanged();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        mView.showError(error.message);
                        return false;
                    }
                });
    }

    /**
     * Reads the token at call time, so each request uses the current one.
     */
    private String getAppToken() {
        return CavalierApplication.getToken();
    }
}
