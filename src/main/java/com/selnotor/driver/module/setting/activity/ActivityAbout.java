/*
 * Screen that only hosts FragmentAbout. It inflates the shared fragment-container layout, needs no
 * presenter or injected members, and in initView swaps the About fragment in by class name.
 */
package com.selnotor.driver.module.setting.activity;

import android.os.Bundle;
import android.view.View;

import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.setting.fragment.FragmentAbout;

import component.ActivityComponent;

import mvp.BasePresenter;

/**
 * 关于界面
 */

public class ActivityAbout extends TbbBaseBindPresentActivity {

    private XgFragmentManager fragmentManager;

    @Override
    protected void injectComponent(ActivityComponent component) {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the About page's behaviour lives in FragmentAbout.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView(View view) {
        showAboutFragment();
    }

    /**
     * 显示关于fragment
     */
    private void showAboutFragment() {
        fragmentManager = new XgFragmentManager(this);
        Bundle bundle = new Bundle();
        // The fragment is looked up by its class name and gets an empty Bundle, so it starts with
        // no arguments.
        fragmentManager.switchFragment(FragmentAbout.class.getName(), bundle);
    }

}
