package com.xg.core.base.activity;

import mvp.BasePresenter;

/**
 * 本抽象类，主要实现了MVP模式
 * 绑定和解除了 Activity 数据中心
 * 适用于仅有一个 Presenter 的界面
 */
public abstract class BaseBindPresenterActivity<P extends BasePresenter> extends ActivityBase {

    public P presenter;

    /**
     * Runs in ActivityBase.onCreate before initView, so the presenter is already attached there. A
     * null from createPresenter is left unattached.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = createPresenter();
        //将当前界面绑定到 presenter
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract P createPresenter();

}
