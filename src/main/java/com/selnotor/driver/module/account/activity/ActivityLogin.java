/*
 * Hosts the sign-in flow as fragments inside one activity, without a title bar or presenter.
 * initData opens LoginFragment. After that, showLoginStep swaps in the login, register or
 * platform-protocol page on the back stack and records the step number. A back press runs the
 * default handling, then also finishes the activity when the last recorded step was 1.
 */
package com.selnotor.driver.module.account.activity;

import android.os.Bundle;
import android.view.View;

import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import agreement.LoginFragment;
import agreement.PlatformProtocolFragment;
import agreement.RegisterFragment;

import component.ActivityComponent;

import mvp.BasePresenter;

public class ActivityLogin extends TbbBaseBindPresentActivity {

    private XgFragmentManager fragmentManager;
    /**
     * Stays 0 until showLoginStep runs. onBackPressed adds its own finish call only when this
     * value is 1.
     */
    private int loginStep;

    @Override
    protected void initView(View container) {
        showTitleBar(false);
        // initData and showLoginStep both depend on this manager, so it has to exist before either
        // of them switches fragments.
        fragmentManager = new XgFragmentManager(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragmentManager.switchFragment(LoginFragment.class.getName(), null);
    }

    /**
     * 登录步骤
     *
     * @param step 1登录，2注册，3平台协议.
     */
    public void showLoginStep(int step, Bundle bundle) {
        loginStep = step;
        // Any step outside 1 to 3 is still stored in loginStep but switches no fragment.
        if (step == 1) {
            fragmentManager.switchFragmentToBackStackNoCache(LoginFragment.class.getName(), bundle);
        } else if (step == 2) {
            fragmentManager.switchFragmentToBackStackNoCache(RegisterFragment.class.getName(), bundle);
        } else if (step == 3) {
            fragmentManager.switchFragmentToBackStackNoCache(PlatformProtocolFragment.class.getName(), bundle);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling. For example, after showLoginStep(1, bundle), a
        // back press also calls finish on this activity.
        if (loginStep == 1) {
            finish();
        }

    }
}
