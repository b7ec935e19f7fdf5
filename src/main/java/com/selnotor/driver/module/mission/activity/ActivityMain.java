/*
 * Main screen with two tabs, mission center and personal, shown as fragments and switched through
 * a bottom bar. The active fragment's name is kept in currentFragmentName and saved across
 * recreation. initView wires everything up: view binding, fragments, the bottom bar, a network
 * receiver, the EventBus subscription, a permission request, an update check and a GPS watch.
 * Startup checks and location-provider broadcasts show the GPS dialog whenever GPS is off and
 * dismiss it when GPS is on. A LoginOutEvent clears the session and returns to the login screen.
 */
package com.selnotor.driver.module.mission.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xg.updatelib.bean.UpdateInfo;
import com.xg.updatelib.utils.UpdatePrefs;
import com.selnotor.cavalier.commonui.event.LoginOutEvent;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.utils.XgFragmentManager;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.broadcast.NetworkBroadcastReceiver;
import com.selnotor.driver.eventbus.EventCheckGps;
import com.selnotor.driver.eventbus.EventGpsStateChanged;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.my.fragment.FragmentPersonal;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.Request.UpdateAppRequest;
import com.selnotor.driver.net.Response.UpdateAppResponse;
import com.selnotor.driver.view.BottomBar;
import com.selnotor.driver.view.BottomBarTab;

import updater.UpdateHelper;

import app.lorledex.MissionCenterFragment;

import app.util.AppInitializer;

import com.selnotor.driver.view.ConfirmDialog;
import component.ActivityComponent;
import app.login.LoginManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.ApiObserver;
import permission.PermissionHelper;
import mvp.BasePresenter;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面
 */
public class ActivityMain extends TbbBaseBindPresentActivity<BasePresenter> {

    /**
     * Static, so it is shared by every instance. The tab listener sets it to 1 for tab position 0
     * and to 2 for any other position.
     */
    public static int currentTab=1;
    PublicCommonService commonService;
    private BroadcastReceiver networkReceiver;
    private XgFragmentManager fragmentManager;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    /**
     * Name of the fragment currently shown. It is saved under "tab" in onSaveInstanceState and
     * read back in onRestoreInstanceState.
     */
    private String currentFragmentName = "";
    private String homeFragmentName;
    private String mineFragmentName;
    private GpsStateChangedReceiver gpsStateReceiver;
    private Dialog gpsDialog;

    public static void start(Activity activity) {
        Intent intent=new Intent(activity,ActivityMain.class);
        intent.putExtra("jump_home_tab",false);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        AppInitializer.shutdown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!TextUtils.isEmpty(intent.getAction())) {
        }
    }

    @Override
    protected void initView(View container) {
        // Binding must come before initBottomBar, which dereferences mBottomBar.
        ButterKnife.bind(this, container);
        showTitleBar(false);
        setNavigationBackVisible(false);

        initFragments();

        initBottomBar();

        // This receiver and the GPS receiver are unregistered in onDestroy. Registration and
        // unregistration must stay paired.
        networkReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);

        // Must match the unregister call in onDestroy, because the @Subscribe methods of this
        // class only fire while it is registered.
        EventBus.getDefault().register(this);
        PermissionHelper.request(this);

        checkAppUpdate();

        //注册GPS开启状态广播接收者
        gpsStateReceiver = new GpsStateChangedReceiver();
        // The receiver runs on each location-provider change and re-checks GPS, so the dialog
        // follows the switch while this screen is alive.
        registerReceiver(gpsStateReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        //开始时检测GPS开启
        showGpsDialog(isGpsEnabled());

    }

    private void initFragments() {
        this.fragmentManager = new XgFragmentManager(this);
        homeFragmentName = MissionCenterFragment.class.getName();
        mineFragmentName=FragmentPersonal.class.getName();

        // The home tab is the initial fragment, matching the default value 1 of currentTab.
        currentFragmentName = homeFragmentName;
        switchCurrentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUtil.cancelToast();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered. Both receivers here rely on initView having run.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(gpsStateReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString("tab", currentFragmentName);
            // Drops the fragment state that the support library saves under this key, so those
            // fragments are not rebuilt automatically. onRestoreInstanceState switches to the
            // saved tab's fragment instead.
            outState.remove("android:support:fragments");
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the name stored by onSaveInstanceState, then shows that fragment again through
            // the cached switch.
            currentFragmentName = savedInstanceState.getString("tab");
            switchCurrentFragment();
        }
    }

    private void switchCurrentFragment() {
        fragmentManager.switchFragmentWithCache(currentFragmentName, null);
        if (homeFragmentName.equals(currentFragmentName)) {
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Subscribe
    public void loginOut(final LoginOutEvent event) {
        // Clears the token, the account binding and the login state before finishing, then opens
        // the login screen as a new activity.
        CavalierApplication.setToken("");
        CavalierApplication.getInstance().unbindUserAccount();
        LoginManager.getInstance().logout();
        finish();
        startActivity(new Intent(this, ActivityLogin.class));
    }

    private void initBottomBar() {
        // Tab positions follow the order of the addTab calls: 0 is the mission tab and 1 is the
        // personal tab.
        mBottomBar.addTab(new BottomBarTab(this, R.drawable.icon_hall_mission_unselect, R.drawable.icon_hall_mission_selected, R.string.title_my_mission))
                .addTab(new BottomBarTab(this, R.drawable.icon_hall_mine_unselect, R.drawable.icon_hall_mine_selected, R.string.me));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int preIndex) {
                // Position 0 selects home. Any other position selects the personal tab, so
                // currentTab is position plus one for the two tabs.
                if (position == 0) {
                    currentTab=1;
                    fragmentManager.switchFragmentWithCache(homeFragmentName, null);
                    currentFragmentName = homeFragmentName;
                } else {
                    currentTab=2;
                    fragmentManager.switchFragmentWithCache( mineFragmentName, null);
                    currentFragmentName = mineFragmentName;
                }

                // Posted after every tab switch, whichever tab was chosen.
                EventBus.getDefault().post(EventCheckGps.INSTANCE);

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    private void checkAppUpdate() {
        UpdateAppRequest request=new UpdateAppRequest();
        request.appName="tuboboDriver";
        request.type="android";
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // handleUpdateResponse can show UI. The URL is the server base plus a fixed path.
        commonService.updateApp(ServerConfig.getBaseUrl()+"common/appVersion/query",CavalierApplication.getToken(),request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
            @Override
            public void onNext(Object o) {
                // Casts the result to UpdateAppResponse. Any other type would throw
                // ClassCastException here.
                onResponse((UpdateAppResponse) o);
            }

            public void onResponse(UpdateAppResponse value) {
                handleUpdateResponse(value);
            }
        });

    }


    private void handleUpdateResponse(UpdateAppResponse response) {
        if (response != null) {
            final String appVersion = CavalierApplication.appVersion;
            // Goes on to download only when UiUtil.compareVersion returns true for the installed
            // version and the offered version. A null response is ignored.
            if (UiUtil.compareVersion(appVersion,response.version)) {
                startUpdateDownload(response);
            }
        }
    }

    private void startUpdateDownload(UpdateAppResponse response) {
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.link = response.url;
        updateInfo.tips = response.description;
        updateInfo.version = response.version;

        final String appVersion = CavalierApplication.appVersion;
        // The same comparison against minVersion decides whether the update is forced.
        boolean forceUpdate=UiUtil.compareVersion(appVersion,response.minVersion);
        updateInfo.md5 = response.md5;
        if (forceUpdate) {

            // Resetting the stored time to 0 makes the time check below pass at once. With
            // nextCheckTime 0, 0 < now holds, so a forced update is always built.
            UpdatePrefs.getInstance(this).setNextCheckTime(String.valueOf(0));
            updateInfo.force = 1;
        } else {
            updateInfo.force = 0;
        }
        //读取下次允许提示更新的时间
        Long nextCheckTime = Long.parseLong(UpdatePrefs.getInstance(this).getNextCheckTime());

        long currentTimeMillis = System.currentTimeMillis();
        if (nextCheckTime < currentTimeMillis) {
            //通过传来新的信息构建更新手续的参数
            UpdateHelper.Builder builder = new UpdateHelper.Builder(this);
            builder.setApkName("toubobo.apk")
                    .setSavePath("xinguang/tobobo_driver/cache")
                    .setUpdateInfo(updateInfo)
                    .setType(0)
                    .build();
            // Blocks prompts for 12 × 3,600,000 = 43,200,000 ms, which is 12 hours. For example,
            // now = 1,000 gives a next check time of 43,201,000.
            UpdatePrefs.getInstance(this).setNextCheckTime(String.valueOf(12*3600000+currentTimeMillis));
        }
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        // Unlike the other screens in this package, this activity passes itself to the component.
        activityComponent.inject(this);
    }




    @Subscribe
    public void onGpsStateChanged(EventGpsStateChanged gpsStateChanged){
        // Only dismisses the dialog. This path never shows it.
        if(isGpsEnabled()){
            showGpsDialog(true);
        }
    }

    /**
     * 跳转GPS设置
     */
    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * GPS是否开启
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) getSystemService(LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 显示或关闭GPS设置框，GPS已开启时关闭
     */
    private void showGpsDialog( boolean gpsEnabled) {
        // The dialog is created once and reused, so later calls only toggle its visibility.
        if(gpsDialog==null){
            gpsDialog = UiUtil.createSettingGpsDialog(this, new ConfirmDialog.OnActionListener() {
                @Override
                public void actionPerformed() {
                    openLocationSettings();
                }
            },false);
        }
        // true dismisses the dialog and false shows it.
        if(gpsEnabled){
            gpsDialog.dismiss();
        }else{
            gpsDialog.show();
        }
    }


    /**
     * 监听GPS开关的广播
     */
    public class GpsStateChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Inner class, so it reaches this activity's dialog and its GPS check directly.
            showGpsDialog(isGpsEnabled());
        }
    }

    /**
     * Called by the mission list tabs with their totals; this main screen shows no per-tab counts.
     */
    public void updateTabCount(int count, boolean isNewTab) {
    }
}
