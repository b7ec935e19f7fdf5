/*
 * Shows the personal screen by building a fragment manager in initView and then switching it to
 * FragmentPersonal in initData; this screen supplies no presenter and injects no component.
 */
package com.selnotor.driver.module.my.activity;

import android.os.Bundle;
import android.view.View;

import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.my.fragment.FragmentPersonal;
import mvp.BasePresenter;
import component.ActivityComponent;

public class ActivityPersonal extends TbbBaseBindPresentActivity {
    private XgFragmentManager fragmentManager;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initView(View rootView) {
        fragmentManager = new XgFragmentManager(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This uses the manager built in initView, so initView must already have run, or the call
        // fails on a null field.
        fragmentManager.switchFragment(FragmentPersonal.class.getName(),null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_layout;
    }
}
