/*
 * Base activity that binds annotated views with ButterKnife, then hands the root view to the
 * subclass's initViews, and releases those bindings when the activity is destroyed.
 */
package com.selnotor.driver.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mvp.BasePresenter;

public abstract class TbbBaseBindPresentActivityExtension<P extends BasePresenter> extends TbbBaseBindPresentActivity<P> {

    /**
     * bind views
     */
    Unbinder unbinder;

    @Override
    protected void bindViews(View rootView) {
        // Binding runs before initViews so that bound fields are already set when the subclass
        // reads them.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
    }

    /**
     * init views
     * @param rootView root layout in xml
     */
    protected abstract void initViews(View rootView);

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
