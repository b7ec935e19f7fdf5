/*
 * Base screen that wraps each page's own layout in a shared frame with a toolbar title bar, a
 * content container and, when enabled, a pull-to-refresh layout. onCreate fixes the order:
 * preCreate, the base layout, the loading helper, content inflation, the page-state layout, the
 * toolbar, then the subclass hooks initPresenter, initView, onMapCreated and initData, and last
 * the event-bus registration. Page-state calls (content, empty, error, status) first stop any
 * refresh and then go to PageStateLayout, while toasts go through CallUtils. onDestroy undoes the
 * registrations made in onCreate.
 */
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

import com.selnotor.cavalier.commonui.base.ActivityStackManager;
import com.xg.core.base.EventBusRegistry;
import com.xg.core.base.LoadingDialogHelper;
import com.xg.core.base.PageStateLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import mvp.BaseView;
import permission.PermissionHelper;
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
     * Checked by onBackPressed; the title bar's back view also goes through onBackPressed, so both
     * the key and the button obey it.
     */
    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists, so overrides must not touch
        // views.
        preCreate();
        super.onCreate(savedInstanceState);
        // Paired with ActivityStackManager.remove in onDestroy.
        ActivityStackManager.add(this);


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
        // finishLoading uses pageState and, with refresh on, refreshLayout, so it can only follow
        // initContentView and the PageStateLayout creation; it runs before initView so the
        // subclass builds its views from that state.
        finishLoading();
        //初始化 view 例如 findViewById setOnClickList
        initView(contentView);
        // onMapCreated and initData get the same saved state, after all views exist.
        onMapCreated(savedInstanceState);
        initData(savedInstanceState);
        // Last, so a subclass that registers itself while building its views is not registered twice.
        EventBusRegistry.register(this);
    }

    /**
     * The choice here must agree with isRefreshEnabled in initContentView and stopRefresh:
     * R.id.refresh is looked up only when the flag is on, so a flag that changes between calls
     * leaves refreshLayout null when stopRefresh uses it.
     */
    protected int getBaseLayoutId() {
        if (isRefreshEnabled()) {
            return R.layout.activity_base_refresh_layout;
        } else {
            return R.layout.activity_base_layout;
        }
    }

    /**
     * Defaults to getLayoutId, which returns 0; a subclass must override one of the two, since 0
     * names no layout and the inflation in initContentView would fail.
     */
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    /** Content layout of screens that name it getLayoutId. */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Builds the content views. The default hands them to bindViews, which hands them to initViews,
     * so a subclass overrides whichever of the three suits it.
     */
    protected void initView(View contentView) {
        bindViews(contentView);
    }

    protected void bindViews(View contentView) {
        initViews(contentView);
    }

    protected void initViews(View contentView) {
    }

    /** Runs after initView with the saved state, for screens that hold a map view. */
    protected void onMapCreated(Bundle savedInstanceState) {
    }

    protected void initData(Bundle saveInstanceState) {

    }

    /**
     * 初始化内容视图 放在viewGroup中
     */
    private void initContentView() {
        // super.findViewById is needed here and in initToolbar, because this class's findViewById
        // searches contentView, which is still null at this point.
        contentContainer = (FrameLayout) super.findViewById(R.id.content_container);
        // The container supplies layout params only and the view is not attached; it is handed to
        // PageStateLayout next.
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
     * Does nothing when refresh is off, since refreshLayout was never looked up then.
     */
    protected void stopRefresh() {
        if (isRefreshEnabled()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Override to return true to get the refresh layout; the value must stay the same for the
     * activity's whole life.
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    public View findViewById(int id) {
        // Every id but android.R.id.content is searched for in the subclass's content layout only,
        // so base-layout views such as the toolbar cannot be found this way, and a call made
        // before initContentView dereferences a null contentView.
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

    public void initTitleBar() {
        // Inflated with no parent, so its root layout params are dropped; setCustomTitleBar
        // supplies match-parent params instead.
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

    public void setCustomTitleBar(View titleBar) {
        // Clearing first lets a later call replace the default title bar instead of adding beside
        // it.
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
        // Forces portrait on every resume; the check avoids a new request when the screen is
        // already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles set before initToolbar has run are dropped silently, since titleView is still
        // null.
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
        CallUtils.show(this, resId, duration);
    }

    @Override
    public void showToast(CharSequence message) {
        // Null or empty messages are skipped instead of showing an empty toast.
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

    @Override
    public void showMessage(@StringRes int resId) {
        showToast(resId);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showError(@StringRes int title, @StringRes int detail) {
        showMessage(title, detail);
    }

    public void showToastRes(@StringRes int resId) {
        showToast(resId);
    }

    public void showSuccessToast(@StringRes int resId) {
        showToast(resId);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void showErrorText(String message) {
        showToast(message);
    }

    /** Shows a title resource with a detail resource under it. */
    public void showErrorToast(@StringRes int title, @StringRes int detail) {
        showMessage(title, detail);
    }

    public void showErrorTip(@StringRes int title, @StringRes int detail) {
        showMessage(title, detail);
    }

    public void showErrorMessage(@StringRes int title, @StringRes int detail) {
        showMessage(title, detail);
    }

    /**
     * Default answer to a failed request: the subclass's error-code handling.
     */
    @Override
    public void onRequestError(ExceptionHandle.ResponseThrowable throwable) {
        // Only the hook runs; the page state stays as it is, unlike handleError.
        onResponseError(throwable);
    }

    public void handleError(ExceptionHandle.ResponseThrowable throwable) {
        onResponseError(throwable);
        // Resolves to the ResponseThrowable overload, which stops refresh and switches the page to
        // its error state, not to the String overload that shows a toast.
        showError(throwable);
    }

    /** Hook for error codes that need an action of their own. */
    public void onResponseError(ExceptionHandle.ResponseThrowable throwable) {
    }

    /** Called by the retry button of the error page; the default calls onReload. */
    @Override
    public void onRetry() {
        onReload();
    }

    public void onReload() {
    }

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

    @Override
    public void dismissLoading() {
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

    public void showEmpty(int imageRes, String message) {
        // Goes through showStatusCode instead of showEmpty, so the image and message are passed to
        // pageState.showStatus.
        showStatusCode(imageRes, message);
    }

    /** Sets the image and text of the empty page without showing it. */
    public void setEmptyView(int imageRes, String message) {
        pageState.setEmpty(imageRes, message);
    }

    public void initEmptyView(int imageRes, String message) {
        setEmptyView(imageRes, message);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyView(int imageRes, String message) {
        showStatusCode(imageRes, message);
    }

    public void showEmptyMessage(String message, int imageRes) {
        showStatusMessage(message, imageRes);
    }

    public void showContentView() {
        showContent();
    }

    public void showContentLayout() {
        showContent();
    }

    /** Error codes that keep the content on screen. */
    public void handleSpecialError() {
        showContent();
    }

    public void showErrorView(ExceptionHandle.ResponseThrowable throwable) {
        showError(throwable);
    }

    public void showErrorView() {
        // The cast picks the ResponseThrowable overload; a bare null would match showError(String)
        // as well and not compile.
        showError((ExceptionHandle.ResponseThrowable) null);
    }

    public void showErrorLayout() {
        showErrorView();
    }

    public void showLoadFailed() {
        showErrorView();
    }

    public void showNetworkError() {
        showErrorView();
    }

    public void showTitleBar(boolean visible) {
        setTitleBarVisible(visible);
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
        // INVISIBLE rather than GONE keeps the space the back view takes in the title bar.
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideNavigationBack() {
        setBackVisible(false);
    }

    public void setNavigationBackVisible(boolean visible) {
        setBackVisible(visible);
    }

    /**
     * When disabled the back button is hidden and the back key does nothing, so the screen can
     * only be left through its own actions.
     */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        setBackVisible(enabled);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    public void setRightText(CharSequence text) {
        // The right text becomes visible as soon as text is set; rightTextView exists only after
        // initTitleBar, which onCreate calls.
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz);
    }

    public void navigateTo(Class<?> clazz) {
        // Starts the target with no extras; screens that need arguments, such as ActivityWebView's
        // address, must build their own intent.
        Intent it = new Intent(this, clazz);
        startActivity(it);
    }

    /** Hands permission answers to PermissionHelper, which asked for them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The framework is told first, then PermissionHelper gets the same answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogs != null) {
            dialogs.clear();
        }
        // Undoes the event-bus registration, stack entry and loading helper from onCreate, after
        // super.onDestroy.
        EventBusRegistry.unregister(this);
        ActivityStackManager.remove(this);
        loadingHelper.dismiss();
    }

}
