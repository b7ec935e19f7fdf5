/*
 * Hosts the in-progress mission detail screen. It reads the task number from the launching
 * intent's "mission_task_no" extra and shows FragmentCurrentMissionDetail, which gets the number
 * back by casting its host. On back, the activity finishes with the static resultCode as its
 * result. That code starts as RESULT_OK and is replaced by each task status the fragment loads.
 */
package com.selnotor.driver.module.mission.activity_new;

import android.content.Context;
import android.view.View;

import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.mission.fragment_new.FragmentCurrentMissionDetail;

import mvp.BasePresenter;

import component.ActivityComponent;

public class ActivityCurrentMissionDetail extends TbbBaseBindPresentActivity<BasePresenter> {
    /**
     * Static, so every instance shares one slot: each initView stores its own activity, and
     * onDestroy sets the slot back to null.
     */
    public static Context activityContext;
    public static int resultCode;
    private String missionTaskNo;
    private XgFragmentManager fragmentManager;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_processing_mission_detail;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initView(View rootView) {
        // The fragment overwrites it with the task status after each load.
        resultCode = RESULT_OK;
        activityContext = this;
        // Null when the extra is absent; the fragment passes the value unchanged to every
        // loadMissionDetail call.
        missionTaskNo = getIntent().getStringExtra("mission_task_no");
        fragmentManager = new XgFragmentManager(this);
        fragmentManager.switchFragment(FragmentCurrentMissionDetail.class.getName(), null);
    }

    public String getMissionTaskNo() {
        return missionTaskNo;
    }

    @Override
    public BasePresenter createPresenter() {
        // This activity has no presenter of its own; the fragment gets MissionDetailPresenter
        // injected.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityContext = null;
    }

    @Override
    public void onBackPressed() {
        // Back ends here, so the caller receives the last loaded task status as the result code.
        setResult(resultCode);
        finish();
    }
}
