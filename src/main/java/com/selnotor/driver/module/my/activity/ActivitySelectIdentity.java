/*
 * Screen where the user picks a role, rider or driver, which is saved through
 * SelectedIdentifyStore before ActivityMain opens. An empty stored role means nothing has been
 * chosen yet; in that case the title-bar back is disabled and the back key is swallowed, so the
 * screen can only be left by choosing. initView also asks the presenter to load cavalier info,
 * whose callback here does nothing.
 */
package com.selnotor.driver.module.my.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.mission.activity.ActivityMain;

import app.view.CancelView;

import app.account.CavalierInfoPresenter;

import app.util.SelectedIdentifyStore;

import component.ActivityComponent;

import mvp.BasePresenter;

public class ActivitySelectIdentity extends TbbBaseBindPresentActivity<CavalierInfoPresenter> implements CancelView {

    @BindView(R.id.iv_cavalier)
    ImageView mIvCavalier;
    @BindView(R.id.iv_driver)
    ImageView mIvDriver;

    CavalierInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_identity;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.identify_select);
        // Read once for the back arrow; onKeyDown reads the store again on every key press.
        final String role = SelectedIdentifyStore.getSelectedIdentify(this);
        if (TextUtils.isEmpty(role)) {
            setBackEnabled(false);
        } else {
            setBackEnabled(true);
        }
        // Relies on injectComponent having filled the presenter field; a null field would throw
        // here.
        presenter.loadCavalierInfo();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public CavalierInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCavalierInfoLoaded() {

    }

    @OnClick({R.id.iv_cavalier, R.id.iv_driver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cavalier:
                // Either choice saves its role string, then opens ActivityMain and finishes this
                // screen so it does not stay behind it.
                SelectedIdentifyStore.saveSelectedIdentify(this, "rider");
                break;
            case R.id.iv_driver:
                SelectedIdentifyStore.saveSelectedIdentify(this, "driver");
                break;
        }
        ActivityMain.start(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // without a chosen identity the back key is not passed on to the default handling
        if (TextUtils.isEmpty(SelectedIdentifyStore.getSelectedIdentify(this))) {
            // For the back key the expression is true without calling super, so the key is
            // consumed; any other key still reaches super.
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
