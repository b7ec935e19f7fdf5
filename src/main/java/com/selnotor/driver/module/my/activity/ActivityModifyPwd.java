/*
 * Shows a password settings screen with three rows: one opens the login-password change screen,
 * one starts a three-step pay-password change, and one opens the forgot-pay-password screen. The
 * pay-password change runs through three PayPwdDialog instances in turn: the current password,
 * then a new one that must differ from it, then a confirmation that must match the new one. After
 * the confirmation matches, the injected presenter is asked to make the change. The entered
 * strings are kept in fields so a later dialog callback can read what an earlier one stored.
 * initView binds the views before wiring listeners, and the personal info the presenter returns
 * sets the visibility of the pay-password rows.
 */
package com.selnotor.driver.module.my.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.wallet.activity.ActivityForgetPayPwd;
import com.selnotor.driver.net.Response.PersonalResponse;

import app.account.PayPasswordPresenter;
import app.view.PersonalView;

import component.ActivityComponent;

import javax.inject.Inject;

import mvp.BasePresenter;

/**
 * Implements PersonalView so the presenter can call back into showPersonalInfo and onRetry.
 */
public class ActivityModifyPwd extends TbbBaseBindPresentActivity implements PersonalView {

    @BindView(R.id.modify_login_pwd)
    TableViewNew mModifyLoginPwd;
    @BindView(R.id.modify_pay_pwd)
    TableViewNew mModifyPayPwd;
    @BindView(R.id.forget_pay_pwd)
    TableViewNew mForgetPayPwd;
    /**
     * Filled in by injectComponent; the same instance loads personal info, submits the change and
     * is returned from createPresenter.
     */
    @Inject
    PayPasswordPresenter presenter;
    /**
     * Created once in initDialogs; each dialog after the first is shown by the input listener of
     * the step before it.
     */
    private PayPwdDialog originPwdDialog, newPwdDialog, confirmPwdDialog;
    /**
     * Values entered at each step; the new-password and confirmation steps read originPwd and
     * newPwd, so they rely on the earlier steps having set them.
     */
    private String originPwd, newPwd, confirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView(View rootView) {
        // Views must be bound before initListeners, which sets click listeners on the bound rows.
        ButterKnife.bind(this, rootView);
        setTitle(R.string.modify_pwd);
        // initListeners builds the dialogs first, so the pay-password click handler always finds
        // originPwdDialog created.
        initListeners();
        // The result comes back through showPersonalInfo.
        presenter.loadPersonalInfo();

    }

    public PayPasswordPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    private void initListeners() {
        initDialogs();
        mModifyLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openActivity(ActivityModifyLoginPwd.class);
            }
        });
        mModifyPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog's simple class name is used as the fragment tag, so all three dialogs
                // use the same tag.
                originPwdDialog.show(getSupportFragmentManager(),originPwdDialog.getClass().getSimpleName());
            }
        });
        mForgetPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openActivity(ActivityForgetPayPwd.class);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the injected presenter, the same one that loads info and submits the change.
        return getPresenter();
    }

    @Override
    public void onRetry() {
        // Clears and closes the confirmation dialog before sending the user to the
        // forgot-pay-password screen.
        confirmPwdDialog.clearInput();
        confirmPwdDialog.dismiss();
        openActivity(ActivityForgetPayPwd.class);
    }

    @Override
    public void showPersonalInfo(PersonalResponse response) {
        // A null status leaves the rows as the layout defined them; any status other than SUCCESS
        // hides both pay-password rows.
        String driverStatus=response.driverStatus;
        if (driverStatus!=null){
            switch (driverStatus){
                case "SUCCESS":
                    mModifyPayPwd.setVisibility(View.VISIBLE);
                    mForgetPayPwd.setVisibility(View.VISIBLE);
                    mModifyPayPwd.setVisibility(View.GONE);
                    mForgetPayPwd.setVisibility(View.GONE);
                    break;
                 default:
                    mModifyPayPwd.setVisibility(View.GONE);
                    mForgetPayPwd.setVisibility(View.GONE);
                    break;

            }
        }
    }


    private void initDialogs() {
        // Each dialog is cancelable, so backing out at any step ends the flow while the strings
        // already entered stay in the fields.
        originPwdDialog = new PayPwdDialog();
        newPwdDialog = new PayPwdDialog();
        confirmPwdDialog = new PayPwdDialog();
        originPwdDialog.setCancelable(true);
        newPwdDialog.setCancelable(true);
        confirmPwdDialog.setCancelable(true);
        originPwdDialog.setTitle(getString(R.string.input_origin_pay_pwd));
        newPwdDialog.setTitle(getString(R.string.input_new_pay_pwd));
        confirmPwdDialog.setTitle(getString(R.string.input_new_pay_pwd_confirm));

        // Every step offers the same way out to the forgot-pay-password screen.
        originPwdDialog.setForgetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityForgetPayPwd.class);
            }
        });
        newPwdDialog.setForgetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityForgetPayPwd.class);
            }
        });
        confirmPwdDialog.setForgetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityForgetPayPwd.class);
            }
        });
        originPwdDialog.setInputListener(new PayPwdDialog.OnInputListener() {
            @Override
            public void onInput(String password) {
                originPwd = password;
               // Input is cleared before dismissing so the dialog starts empty the next time it
               // opens.
               originPwdDialog.clearInput();
                originPwdDialog.dismiss();
                newPwdDialog.show(getSupportFragmentManager(), newPwdDialog.getClass().getSimpleName());
            }
        });
        newPwdDialog.setInputListener(new PayPwdDialog.OnInputListener() {
            @Override
            public void onInput(String password) {
                // Both are reset before assigning so a confirmation from an earlier attempt never
                // carries over to a newly entered password.
                newPwd = "";
                confirmPwd = "";
                newPwd = password;
                // Moves on only when UiUtil.isComparePwdSuccess does not report the new and origin
                // passwords as matching. For example, origin 123456 with new 123456 stays on this
                // dialog and shows the identical-password message, while new 654321 moves on to
                // the confirmation.
                if (!UiUtil.isComparePwdSuccess(newPwd, originPwd)) {
                    newPwdDialog.clearInput();
                    newPwdDialog.dismiss();
                    confirmPwdDialog.show(getSupportFragmentManager(), confirmPwdDialog.getClass().getSimpleName());
                } else {
                    newPwdDialog.clearInput();
                    showMessage(R.string.new_old_identical);
                }
            }
        });

        confirmPwdDialog.setInputListener(new PayPwdDialog.OnInputListener() {
            @Override
            public void onInput(String password) {
                confirmPwd=password;
                // Cleared at once so that after a mismatch the dialog stays open and empty for
                // another try.
                confirmPwdDialog.clearInput();

                // If either value is empty nothing happens and the dialog stays open.
                if(!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)){
                    // On a match the origin and new passwords are submitted, not the confirmation,
                    // and the dialog closes. On a mismatch the differ message is shown and the
                    // dialog stays open.
                    if(UiUtil.isComparePwdSuccess(newPwd, confirmPwd)){
                        presenter.modifyPayPassword(originPwd,newPwd);
                        confirmPwdDialog.dismiss();
                    }else{
                        showMessage(R.string.new_old_diff);
                    }
                }
            }
        });
    }

}
