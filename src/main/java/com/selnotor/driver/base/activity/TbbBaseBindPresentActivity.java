/*
 * Base activity for presenter-bound screens: it builds a per-activity Dagger component on top of
 * the application's component and hands it to the subclass to inject. It also reports response
 * errors by code and records page statistics on resume and pause.
 */
package com.selnotor.driver.base.activity;

import com.xg.core.base.activity.BaseBindPresenterActivity;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.mission.activity.ActivityMain;

import analytics.PageStatistics;

import component.ActivityComponent;
import component.DaggerActivityComponent;

import app.di.ContextHolder;

import mvp.BasePresenter;

import provider.ComponentProvider;

import app.util.ServiceCallHelper;

public abstract class TbbBaseBindPresentActivity<P extends BasePresenter> extends BaseBindPresenterActivity<P> implements ComponentProvider {

    protected ActivityComponent activityComponent;

    @Override
    protected void setupComponent() {
        // Needs CavalierApplication.onCreate to have built the app component, or the builder gets
        // null.
        activityComponent = DaggerActivityComponent.builder()
                .appComponent(CavalierApplication.getInstance().getAppComponent())
                .contextHolder(new ContextHolder(this))
                .build();
        injectComponent(activityComponent);
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    @Override
    public void onResponseError(ExceptionHandle.ResponseThrowable throwable) {
        // Only the error code is passed on; the rest of the throwable is not used.
        ServiceCallHelper.callServicePhoneForCode(this, throwable.code);
    }

    protected abstract void injectComponent(ActivityComponent activityComponent);

    @Override
    protected void onResume() {
        super.onResume();
        // Uses exact class equality, so ActivityMain is excluded from page tracking but its
        // subclasses are not; the session resume below is recorded for every activity.
        if (!this.getClass().equals(ActivityMain.class)) {
            PageStatistics.onPageStart(this.getClass().getSimpleName());
        }
        PageStatistics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so each page start gets a matching page end under the same simple
        // class name.
        if (!this.getClass().equals(ActivityMain.class)) {
            PageStatistics.onPageEnd(this.getClass().getSimpleName());
        }
        PageStatistics.onPause(this);
    }
}
