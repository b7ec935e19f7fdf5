/*
 * Displays the current phone number passed in by the profile screen and offers a button that opens
 * the number-change screen. It listens on EventBus for the change-phone event and closes itself on
 * success. After a completed change the user is back on the profile screen, which reloads on the
 * same event. Page statistics start on resume and end on pause.
 */
package com.selnotor.driver.module.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.core.base.activity.ActivityBase;
import com.selnotor.driver.R;
import com.selnotor.driver.eventbus.EventRenewalPhone;

import analytics.PageStatistics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityPersonalProfileRenewalPhone extends ActivityBase {

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_prifile_renewal_phone;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.personal_profile);
        // The key must match the extra written by ActivityPersonalProfile; a missing or empty
        // value leaves the layout's default text.
        String intentPhoneNumber = getIntent().getStringExtra("personal_profile_renewal_phone");
        // Registration lasts until onDestroy, so the success event is received while
        // ActivityRenewalPhoneNumber is in front.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(intentPhoneNumber)) {
            mTvPhoneNumber.setText(intentPhoneNumber);
        }
    }

    /**
     * 改绑手机号成功的回调
     */
    @Subscribe
    public void onRenewalPhoneSuccess(EventRenewalPhone event) {
        if (event.mSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        startActivity(new Intent(this, ActivityRenewalPhoneNumber.class));
    }

    //页面状态
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageEnd in onPause under the same simple class name, so each visible period
        // is reported once.
        PageStatistics.pageStart(getClass().getSimpleName());
        PageStatistics.resumeReport(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatistics.pageEnd(getClass().getSimpleName());
        PageStatistics.pauseReport(this);
    }
}
