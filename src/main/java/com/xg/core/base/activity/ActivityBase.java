package com.xg.core.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xg.core.base.EventBusRegistry;
import com.xg.core.base.LoadingDialogHelper;
import com.xg.core.base.PageStateLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import mvp.BaseView;
import res.R;
import util.CallUtils;

/**
 * Activity基类
 */
public abstract class ActivityBase extends AppCompatActivity implements BaseView {
    private View backView;
    private TextView titleView, rightTextView;
    private View contentView;
    private FrameLayout contentContainer;
    private Toolbar toolbar;
    private SparseArray<Dialog> dialogs;
    protected LoadingDialogHelper loadingHelper;
    protected PageStateLayout pageState;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The steps below must stay in this order. The base layout is set before its container and
     * toolbar are looked up. pageState needs both the container and the inflated content. The
     * presenter exists before initView and initData run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can act before the activity is created.
        preCreate();
        super.onCreate(savedInstanceState);
        EventBusRegistry.register(this);


        //获得总布局ID
        setContentView(getBaseLayoutId());


        //初始化 加载视图 类
        loadingHelper = new LoadingDialogHelper(this);

        //初始化内容视图 放在viewGroup中
        initContentView();

        //页面状态视图(内容、错误、空界面)
        pageState = new PageStateLayout(contentContainer, this, contentView);

        //初始化标题
        initToolbar();

        //初始化 presenter
        initPresenter();
        // Clears the loading state and any refresh spinner before the subclass builds its views.
        finishLoading();
        //初始化 view 例如 findViewById setOnClickList
        initView(contentView);
        initData(savedInstanceState);
    }

    /**
     * isRefreshEnabled must return the same value for the whole lifetime. It picks the layout
     * here, and initContentView and stopRefresh assume refreshLayout exists exactly when it is
     * true.
     */
    protected int getBaseLayoutId() {
        if (isRefreshEnabled()) {
            return R.layout.activity_base_refresh_layout;
        } else {
            return R.layout.activity_base_layout;
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract void initView(View contentView);

    protected void initData(Bundle saveInstanceState) {

    }

    /**
     * 初始化内容视图 放在viewGroup中
     */
    private void initContentView() {
        contentContainer = (FrameLayout) super.findViewById(R.id.content_container);
        // Not attached here. The container only supplies layout params, and the view is handed to
        // PageStateLayout.
        contentView = getLayoutInflater().inflate(getContentLayoutId(), contentContainer, false);
        //如果开启了刷新
        if (isRefreshEnabled()) {
            refreshLayout = (SwipeRefreshLayout) super.findViewById(R.id.refresh);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ActivityBase.this.onRefresh();
                }
            });
        }
    }

    public void onRefresh() {

    }

    /**
     * Does nothing when refresh is disabled, so every state method can call it.
     */
    protected void stopRefresh() {
        if (isRefreshEnabled()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public boolean isRefreshEnabled() {
        return false;
    }


    /**
     * Only android.R.id.content goes to the window. Every other id is searched in the inflated
     * content, so base-layout views must be found with super.findViewById. Calling this before
     * initContentView fails because contentView is still null.
     */
    @Override
    public View findViewById(int id) {
        return android.R.id.content == id ? super.findViewById(id) : contentView.findViewById(id);
    }

    private void initToolbar() {
        toolbar = (Toolbar) super.findViewById(R.id.toolbar);
        initTitleBar();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void preCreate() {

    }

    /**
     * 初始化 presenter
     */
    protected void initPresenter() {
    }

    /**
     * Inflated without a parent; setCustomTitleBar supplies MATCH_PARENT params.
     */
    public void initTitleBar() {
        View titleBar = getLayoutInflater().inflate(R.layout.view_simple_title_bar, null);
        backView = titleBar.findViewById(R.id.titlebar_back);
        titleView = (TextView) titleBar.findViewById(R.id.titlebar_title);
        rightTextView = (TextView) titleBar.findViewById(R.id.titlebar_right_text);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setCustomTitleBar(titleBar);
    }

    /**
     * Replaces whatever the toolbar holds, and needs initToolbar to have run. After a custom bar
     * is set, titleView and backView still point at the default bar's views.
     */
    public void setCustomTitleBar(View titleBar) {
        toolbar.removeAllViews();
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.addView(titleBar, params);
    }


    /**
     * 隐藏标题栏目
     */
    public void hideTitleBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait on every resume. The check avoids requesting an orientation that is
        // already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Writes into the title bar instead of the window title. Ignored until initTitleBar has run.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(@StringRes int resId, int duration) {
        CallUtils.show(this, resId);
    }

    @Override
    public void showToast(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            CallUtils.show(this, message.toString());
        }
    }

    @Override
    public void showMessage(@StringRes int message, int duration) {
        CallUtils.show(this, message, duration);
    }

    @Override
    public void showErrorToast(ExceptionHandle.ResponseThrowable throwable) {

    }

    /**
     * isFinishing is passed so the helper can tell when the activity is finishing.
     */
    @Override
    public void showLoading() {
        loadingHelper.show(null, isFinishing());
    }

    @Override
    public void showLoading(@StringRes int id) {
        String msg = getString(id);
        loadingHelper.show(msg, isFinishing());
    }

    @Override
    public void hideLoading() {
        loadingHelper.dismiss();

    }

    public void finishLoading() {
        pageState.finishLoading();
        stopRefresh();
    }

    /**
     * 显示内容界面
     */
    public void showContent() {
        stopRefresh();
        pageState.showContent();
    }

    /**
     * 显示错误提示
     */
    public void showError(ExceptionHandle.ResponseThrowable throwable) {
        stopRefresh();
        pageState.showError(throwable);
    }

    public void showStatusMessage(String message, @StringRes int resId) {
        stopRefresh();
        pageState.showMessage(message, resId);
    }

    public void showErrorView(View errorView) {
        stopRefresh();
        pageState.showErrorView(errorView);
    }

    public void showStatusCode(int resId, String errorMessage) {
        stopRefresh();
        pageState.showStatus(resId, errorMessage);
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        stopRefresh();
        pageState.showEmpty();
    }

    public void setTitleBarVisible(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置返回按钮是否显示
     */
    public void setBackVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the title does not shift.
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void navigateTo(Class<?> clazz) {
        Intent it = new Intent(this, clazz);
        startActivity(it);
    }

    /**
     * Unregisters from the event bus and dismisses any loading dialog, so neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogs != null) {
            dialogs.clear();
        }
        EventBusRegistry.unregister(this);
        loadingHelper.dismiss();
    }

}
