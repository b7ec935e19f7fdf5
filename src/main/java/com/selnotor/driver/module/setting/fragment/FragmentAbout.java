/*
 * About page fragment that shows the app's version text, checks the server for a newer build, and
 * turns the version row into an update trigger. initView sets default row labels and posts
 * checkUpdateTask 100 ms later on the main looper. The task queries the version endpoint on the io
 * scheduler and passes the response to handleUpdateResponse on the main thread. A tap on the row's
 * right title calls downloadUpdate, which builds an UpdateInfo and starts UpdateHelper.
 * onDestroyView cancels the pending task and the request so that no callback reaches the unbound
 * views.
 */
package com.selnotor.driver.module.setting.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import base.BaseMvpFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xg.updatelib.bean.UpdateInfo;
import com.xg.updatelib.utils.UpdateUtils;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.AboutTableView;
import com.selnotor.common.network.ConsumerThrowable;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.eventbus.EventHideBottomBar;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.Request.UpdateAppRequest;
import com.selnotor.driver.net.Response.UpdateAppResponse;

import component.FragmentComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import updater.UpdateHelper;

public class FragmentAbout extends BaseMvpFragment<BasePresenter> {

    Unbinder unbinder;
    @Inject
    PublicCommonService publicService;

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;
    @BindView(R.id.atv_view)
    AboutTableView mAtvView;

    private boolean checkingUpdate = false;
    private Handler handler;
    /**
     * Loading is shown before the request and hidden on both the success and the error path, after
     * the response is handled.
     */
    private Runnable checkUpdateTask = new Runnable() {
        @Override
        public void run() {
            showLoading("");
            UpdateAppRequest request = new UpdateAppRequest();
            request.appName = "tuboboDriver";
            request.type = "android";
            // The Disposable is kept in subscription so onDestroyView can cancel the request. The
            // network call runs on the io scheduler and both callbacks run on the main thread,
            // where the views are touched.
            subscription = publicService.updateApp(ServerConfig.getInstance() + "common/appVersion/query", CavalierApplication.getToken(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UpdateAppResponse>() {
                        @Override
                        public void accept(UpdateAppResponse response) throws Exception {
                            handleUpdateResponse(response);
                            hideLoading();
                        }
                    }, new ConsumerThrowable() {
                        @Override
                        public void errorMsg(String msg) {
                            showTip(msg);
                            hideLoading();
                        }
                    });
        }
    };
    private Disposable subscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_layout;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        setTitle(R.string.about);
        mTvAboutVersion.setText(String.format("%s%s", mContext.getString(R.string.tou_bobo), "1.0.0"));
        mAtvView.setLeftTitle(mContext.getString(R.string.lastest_version));
        mAtvView.setRightTitle(getString(R.string.current_newest_version));
        mAtvView.setRightTitleColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
        // Until the server answers, the latest-version row shows the installed version and the
        // grey up-to-date label.
        mAtvView.setLeftToRightTitle(String.format("%s%s", mContext.getString(R.string.v), CavalierApplication.appVersion));
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(checkUpdateTask, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback covers a view torn down within the 100 ms delay, before the task
        // has started.
        handler.removeCallbacks(checkUpdateTask);
        if (subscription != null) {
            subscription.dispose();
        }
        EventBus.getDefault().post(new EventHideBottomBar(false));
        // Unbinding comes last, after the task and subscription are stopped, because their
        // callbacks write to the bound views.
        unbinder.unbind();
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    private void handleUpdateResponse(UpdateAppResponse response) {
        // A null response leaves the defaults from initView in place and sets no click listener.
        if (response != null) {
            mAtvView.setLeftToRightTitle(String.format("%s%s", mContext.getString(R.string.v), response.version));
            // A true result from compareVersion is treated here as the server version being newer
            // than the installed one.
            final boolean needUpdate = UiUtil.compareVersion(CavalierApplication.appVersion, response.version);
            if (needUpdate) {
                mAtvView.setRightTitle(getString(R.string.update_now));
                mAtvView.setRightTitleColor(ContextCompat.getColor(mContext, R.color.color_4785e1));
            } else {
                mAtvView.setRightTitle(getString(R.string.current_newest_version));
                mAtvView.setRightTitleColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
            }
            mAtvView.setOnRightTitleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // needUpdate is captured when the response arrives, so taps on an up-to-date
                    // row do nothing.
                    if (needUpdate) {
                        downloadUpdate(response);
                    }
                }
            });
        }
    }

    private void downloadUpdate(UpdateAppResponse bean) {
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.link = bean.url;
        updateInfo.tips = bean.description;
        updateInfo.version = bean.version;

        // The same comparison against minVersion decides whether the update is forced. A true
        // result sets force to 1 and saves "0" through UpdateUtils; otherwise force is 0.
        if (UiUtil.compareVersion(CavalierApplication.appVersion,bean.minVersion)) {
            updateInfo.force = 1;
            UpdateUtils.with(getActivity()).save("0");
        } else {
            updateInfo.force = 0;
        }

        updateInfo.md5 = bean.md5;
        // The APK is named toubobo.apk and saved under the relative cache path; start hands the
        // download over to UpdateHelper.
        new UpdateHelper.Builder(getActivity())
                .setApkName("toubobo.apk")
                .setSavePath("examplecorp/tobobo/cache")//apk存放路径
                .setUpdateInfo(updateInfo)
                .setType(0)
                .start();
    }

}
