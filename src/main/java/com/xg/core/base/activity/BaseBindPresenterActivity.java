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
        // Injection comes first, so createPresenter can hand out an injected presenter.
        setupComponent();
        presenter = (P) createPresenter();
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

    /** Hook that injects this screen's dependencies, run before createPresenter. */
    protected void setupComponent() {
    }

    /**
     * The presenter to attach. The default asks getBasePresenter, which asks getPresenter, so a
     * subclass overrides whichever of the three suits it.
     */
    public BasePresenter createPresenter() {
        return getBasePresenter();
    }

    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public BasePresenter getPresenter() {
        return null;
    }

}
