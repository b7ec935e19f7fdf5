/*
 * Application object whose onCreate sets up logging, app info and storage, crash reporting,
 * analytics, networking and cloud push in a fixed order, then follows activities through lifecycle
 * callbacks. The static fields (context, instance, version, device id, channel, preference store)
 * are filled during onCreate and read by the static helpers, so those helpers only work once
 * onCreate has reached the matching step. The Dagger app component built here is the parent of
 * each activity component. The push service kept here is what bindUserAccount and
 * unbindUserAccount talk to.
 */
package com.selnotor.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.xg.updatelib.utils.VersionUtil;
import com.selnotor.cavalier.commonui.base.app.CoreApplication;
import com.selnotor.cavalier.commonui.utils.AppUtil;
import com.selnotor.cavalier.commonui.utils.DeviceUtil;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.common.network.XGRest;
import com.selnotor.common.network.XgNetWork;
import com.selnotor.common.network.interfaces.INetExternalParams;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.net.AuthInterceptor;
import com.selnotor.driver.net.ScreenOnReceiver;

import analytics.PageStatistics;

import component.AppComponent;
import component.DaggerAppComponent;

import config.AppConfig;

import app.di.AppModule;

import image.ImageLoader;

import io.realm.Realm;

import storage.PreferenceStore;

import tools.BaseChangeLogComment;
import tools.InterceptorHolder;

import app.util.AppInitializer;
import util.ChannelUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class CavalierApplication extends CoreApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * These three are filled by initAppInfo and stay null until it runs.
     */
    public static String appVersion;
    public static String deviceId;
    public static String channel;
    /**
     * Set at the start of onCreate; initXlog and initAnalytics read it.
     */
    private static Context appContext;
    private static CavalierApplication instance;
    /**
     * Created in initAppInfo; the token and pid helpers depend on it.
     */
    private static PreferenceStore sharedPrefs;
    protected XGRest rest;
    private ScreenOnReceiver screenOnReceiver;
    private AppComponent appComponent;
    private CloudPushService cloudPushService;
    /**
     * Set on resume and cleared on stop, so it is non-null only while some activity is between
     * those two callbacks.
     */
    private Activity currentActivity;
    /**
     * Points at the most recently created or resumed activity; being weak, it does not keep that
     * activity from being collected.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Returns null until onCreate has run.
     */
    public static CavalierApplication getInstance() {
        return instance;
    }

    /**
     * Opens the Mars log appender in the app's files directory, turns off its console output and
     * routes the Log calls to Xlog; needs appContext to be set.
     */
    public static void initXlog() {
        final String logPath = appContext.getFilesDir().getAbsolutePath();
        File xlogFile = new File(logPath + File.separatorChar + "xlog.txt");

        if (!xlogFile.exists()) {
            try {
                // If creation fails, the trace is printed and the exists check below skips
                // opening, so Log keeps its default implementation.
                xlogFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (xlogFile.exists()) {
            Xlog.open(true, 2, 0, "", logPath, "xlog.txt");
            Xlog.setConsoleLogOpen(false);
            Log.setLogImp(new Xlog());
        }
    }

    /**
     * Any exception while reading, including one thrown because initAppInfo has not yet created
     * the store, is caught and the initial empty value is returned.
     */
    public static String getToken() {
        String token = "";
        try {
            token = sharedPrefs.getString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Has no guard, so it needs initAppInfo to have created the store.
     */
    public static void setToken(String token) {
        sharedPrefs.putString("token", token);
    }

    public static int getRemoteServicePid() {
        // Returns -1 when no pid has been stored.
        return sharedPrefs.getInt("remote_service_pid", -1);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can be loaded during start-up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because initXlog and initAnalytics read appContext.
        appContext = this;
        instance = this;
        this.screenOnReceiver = new ScreenOnReceiver();

        BaseChangeLogComment.init(this);
        // Must come before initNetwork, which ends by calling inject on this component.
        initAppComponent();

        AppInitializer.init(this);

        ImageLoader.init(this);
        // Registered during onCreate, before any activity exists, so onActivityCreated sees every
        // activity, including ActivityMain.
        registerActivityLifecycleCallbacks(this);

        initXlog();
        // Runs before initCrashReport, whose strategy reads appVersion, and creates the preference
        // store.
        initAppInfo();
        Realm.init(this);

        initCrashReport();
        initAnalytics();
        initNetwork();
        initPlaceholder();
        // Until this runs cloudPushService is null, so bind and unbind calls made earlier only
        // log.
        initCloudPush(this);
    }

    private void initPlaceholder() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the log appender opened by initXlog.
        XGLog.xlog_appenderClose();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes low-memory notices on to the image loader.
        ImageLoader.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level unchanged to the image loader.
        ImageLoader.onTrimMemory(level);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The screen-on receiver is registered only while ActivityMain exists; onActivityDestroyed
        // unregisters it for the same class.
        if (activity instanceof ActivityMain) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            this.registerReceiver(screenOnReceiver, filter);
        }
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clearing only on a match keeps a newer activity: if A resumes, B resumes, then A stops,
        // currentActivity stays B.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof ActivityMain) {
            this.unregisterReceiver(screenOnReceiver);
        }
    }

    public void initAppComponent() {
        // Chains the app component onto the inherited core component and an AppModule built from
        // this application.
        this.appComponent = DaggerAppComponent.builder().coreComponent(this.coreComponent).appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    /**
     * Does nothing but log while the push service is missing; the outcome arrives later through
     * the callback and is only logged.
     */
    public void bindUserAccount(final String userId) {
        XGLog.d("CavalierApplication", "bind userId: " + userId);
        if (this.cloudPushService != null) {
            this.cloudPushService.bindAccount(userId, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    XGLog.d("CavalierApplication", "bind userId: " + userId + " success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    XGLog.e("CavalierApplication", "bind userId: " + userId + " failed!");
                    XGLog.e("CavalierApplication", "errorCode " + errorCode + " errorMsg " + errorMessage);
                }
            });
        }
    }

    /**
     * Like bindUserAccount, this only logs when the push service has not been set up, and the
     * result is only logged.
     */
    public void unbindUserAccount() {
        XGLog.d("CavalierApplication", "unbind account");
        if (this.cloudPushService != null) {
            this.cloudPushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    XGLog.d("CavalierApplication", "unbind account success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    XGLog.e("CavalierApplication", "unbind account failed! errorCode: " + errorCode + " errorMsg: " + errorMessage);
                }
            });
        }
    }

    /**
     * The factory must be initialised before the service is fetched; a failed registration is
     * logged at debug level and is not retried here.
     */
    private void initCloudPush(Context context) {
        PushServiceFactory.init(context);
        cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                XGLog.d("CavalierApplication", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                XGLog.d("CavalierApplication",
                        "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void initAnalytics() {
        // The channel comes from ChannelUtil, not from the manifest value stored in channel.
        PageStatistics.start(new PageStatistics.Config(appContext, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), PageStatistics.ScenarioType.E_UM_NORMAL));
        PageStatistics.setDebugMode(false);
    }

    private void initCrashReport() {
        // The crash strategy carries the same channel and the appVersion set by initAppInfo.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(ChannelUtil.getChannel(this));
        strategy.setAppVersion(appVersion);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

    }

    private void initNetwork() {
        // AppConfigProxy.getLevel() reads this level back.
        AppConfig.setLevel(4);
        // OkHttp keeps two lists: application interceptors (here AuthInterceptor) and network
        // interceptors (here the holder's interceptor, when it has one).
        List<Interceptor> interceptors = new ArrayList<>();
        List<Interceptor> networkInterceptors = new ArrayList<>();

        interceptors.add(new AuthInterceptor());
        // The holder must be initialised before getInterceptor; a null result leaves the network
        // list empty.
        InterceptorHolder.init(this);
        if (InterceptorHolder.getInterceptor() != null) {
            networkInterceptors.add(InterceptorHolder.getInterceptor());
        }

        // The external params object answers each value when the network layer asks for it, so
        // appVersion and the ServerConfig hosts are read at that time rather than copied now.
        XgNetWork.init(new XgNetWork.Builder(this)
                .externalParams(new INetExternalParams() {

                    @Override
                    public String getUserId() {
                        return null;
                    }

                    @Override
                    public String getAppVersion() {
                        return appVersion;
                    }

                    @Override
                    public boolean isRelease() {
                        // a release build is the one that is not debuggable
                        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
                    }

                    @Override
                    public String httpHost() {
                        return ServerConfig.getHttpHost();
                    }

                    @Override
                    public String httpSecondHost() {
                        return ServerConfig.getHttpSecondHost();
                    }

                    @Override
                    public String mockHost() {
                        return "http://172.16.1.15:8068/mockjsdata/9/";
                    }

                    @Override
                    public int connectTimeOut() {
                        return 0;
                    }
                })
                .extraHeaders(null)
                .interceptors(interceptors)
                .networkInterceptors(networkInterceptors)
                .build());
        // Members of this object are injected only here, at the end of initNetwork, so injected
        // fields stay unset until onCreate reaches this step.
        this.appComponent.inject(this);
    }

    private void initAppInfo() {
        // Version, device id and manifest channel (defaulting to "normal") are read once and kept
        // in static fields.
        appVersion = VersionUtil.getVersionName(this);
        deviceId = DeviceUtil.getDeviceID();
        channel = AppUtil.getManifestMetaData(this, "Channel", "normal");

        sharedPrefs = new PreferenceStore(this);

        // The flag is written only when it is false, so after the first start it is always true.
        if (!sharedPrefs.getBoolean("cavalier_acceptable_note")) {
            sharedPrefs.putBoolean("cavalier_acceptable_note", true);
        }
    }
}
