/*
 * Single-fragment screen that shows FinishedMissionListFragment. It has no presenter and no
 * injection.
 */
package com.selnotor.driver.module.mission.activity;

import android.view.View;

import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import component.ActivityComponent;

import app.lorledex.FinishedMissionListFragment;

import mvp.BasePresenter;

public class ActivityFinishedMissionList extends TbbBaseBindPresentActivity<BasePresenter> {

    private XgFragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finished_mission_list;
    }

    @Override
    protected void initView(View container) {
        // The manager is created and the list fragment shown in the same step. Nothing else in
        // this activity switches fragments.
        fragmentManager = new XgFragmentManager(this);
        fragmentManager.switchFragment(FinishedMissionListFragment.class.getName(), null);

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }


}
