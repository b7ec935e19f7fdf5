/*
 * Splash screen. initView binds the views, hides the title bar, writes the current year into the
 * bottom text and starts the permission request. navigateNext waits two seconds and then opens the
 * login screen when no earlier login is recorded, or the main screen otherwise. It finishes the
 * splash in both cases.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.account.activity.ActivityLogin;

import app.login.LoginManager;

import component.ActivityComponent;

import mvp.BasePresenter;

import permission.PermissionHelper;

import java.util.Calendar;

public class ActivitySplash extends TbbBaseBindPresentActivity {

    @BindView(R.id.text_right)
    TextView mTextRight;


    @Override
    protected void initView(View v) {

        ButterKnife.bind(this, v);

        setTitleBarVisible(false);

        // The year is read from the device calendar on each start and fills the format argument of
        // splash_right.
        mTextRight.setText(getString(R.string.splash_right, Calendar.getInstance().get(Calendar.YEAR)));



        // This method does not call navigateNext. ActivitySplashGen.allGranted is what calls it.
        PermissionHelper.request(this);


    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }


    public void navigateNext() {



        // The no-argument Handler is bound to the calling thread's looper, so the delayed runnable
        // runs on that same thread and holds the activity for two seconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!LoginManager.getInstance().hasLastLogin()) {
                    startActivity(new Intent(ActivitySplash.this, ActivityLogin.class));

                } else {
                    ActivityMain.start(ActivitySplash.this);
                }

                // finish runs after either start call, so the splash is removed and back does not
                // return to it.
                finish();

            }
        }, 2000);


    }


}
