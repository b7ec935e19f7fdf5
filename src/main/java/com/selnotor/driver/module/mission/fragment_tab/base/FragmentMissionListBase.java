/*
 * Shared base for the mission-list tabs: a subclass supplies its tab type and adapter, and this
 * class drives a MissionListPresenter, shows its results in a pull-to-refresh RecyclerView, and
 * swaps in empty, network-error, unrecognized or authorizing panels inflated lazily from
 * ViewStubs. Results come back through onListLoaded or onLoadError, which update the swipe layout
 * and choose a panel through the show* methods. Tabs coordinate over EventBus: a tab whose panel
 * changes posts EventShowTypeChanged, and the other tabs reload with reloadPending set so that
 * reload does not post again. initView creates the presenter and adapter, so it must run before
 * any callback.
 */
package com.selnotor.driver.module.mission.fragment_tab.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnotor.TabType;
import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnLoadMoreListener;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.driver.R;
import com.selnotor.driver.eventbus.EventOrderChangeStatus;
import com.selnotor.driver.eventbus.EventReloadUnPickMissionList;
import com.selnotor.driver.eventbus.EventShowTypeChanged;
import com.selnotor.driver.location.LocationService;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity_new.ActivityCurrentMissionDetail;
import com.selnotor.driver.module.my.activity.ActivityCertificationResult;
import com.selnotor.driver.module.my.activity.ActivityIdentificationFirst;
import com.selnotor.driver.net.Response.TabMissionInfo;
import com.selnotor.driver.net.Response.TabMissionListResponse;
import com.selnotor.driver.view.LoadingDialog;

import base.BaseMvpFragment;

import mvp.BasePresenter;

import adapter.MissionListAdapter;

import contract.EmptyStateListener;
import contract.MissionListView;

import presenter.MissionListPresenter;

import com.selnotor.driver.location.DriverLocationManager;
import util.LoginHelper;

import refresh.RefreshHeaderFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 任务列表Tab的Fragment的基类
 */
public abstract class FragmentMissionListBase extends BaseMvpFragment<BasePresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, MissionListAdapter.OnItemClickListener, EmptyStateListener, MissionListView {
    /**
     * Panel states; STATE_NORMAL covers both the list and the empty panel, and the show* methods
     * compare against these values to decide whether a change is announced to the other tabs.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_UNRECOGNIZED = STATE_NORMAL + 1;
    private static final int STATE_AUTHORIZING = STATE_UNRECOGNIZED + 1;
    private static final int STATE_NETWORK_ERROR = STATE_AUTHORIZING + 1;
    private static final int NO_STATE = -1;

    /**
     * Cleared by onListLoaded after the first non-null response.
     */
    protected boolean firstLoad = true;

    private MissionListPresenter presenter;
    /**
     * Chooses where the recognize button leads: onLoadError sets it true for code 20103 and false
     * for 20101.
     */
    boolean certificationFailed = false;

    private boolean viewCreated;

    @BindView(R.id.recyclerView_mission_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_to_load_layout)
    FixedSwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.empty_mission_list)
    ViewStub mEmptyViewStub;
    @BindView(R.id.error_no_network)
    ViewStub mErrorNoNetWorkViewStub;
    @BindView(R.id.unrecognized)
    ViewStub mUnrecognizedViewStub;
    private View emptyView;
    private TextView emptyTipText;
    private ImageView emptyImage;
    private View networkErrorView;
    private TextView networkErrorText;
    private View refreshButton;
    private View unrecognizedView;
    private View recognizeButton;
    private TextView unrecognizedText;
    /**
     * STATE_NORMAL - 1 equals NO_STATE (-1), so the first panel shown after creation never posts a
     * show-type event.
     */
    private int currentState = STATE_NORMAL - 1;
    private LoadingDialog tipDialog;
    /**
     * Static and volatile so all tab instances share one timestamp; the 20104 dialog then opens at
     * most once per 2000 ms across tabs, e.g. shown at 0 ms, skipped for another tab at 500 ms,
     * shown again at 2500 ms.
     */
    static volatile long lastToastTime = 0;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    MissionListAdapter adapter;
    /**
     * Set when a reload was started by another tab's event or an order event; the next show* call
     * clears it instead of posting EventShowTypeChanged, which keeps tabs from triggering each
     * other's reloads in a loop.
     */
    private boolean reloadPending = false;




    @Override
    public void onListLoaded(TabMissionListResponse response, boolean isRefresh) {
        // Results that arrive after the fragment is detached are dropped, and a null response
        // changes nothing, including the refresh indicator.
        if (isAdded()) {
            // 更新数据
            if (response != null) {
                // Swipe state is set first, so load-more is enabled only while the presenter
                // reports further pages.
                updateSwipeStateWithData();
                showListView();

                // The adapter's contents are replaced by the response list whatever isRefresh
                // says.
                adapter.clear();
                adapter.addAll(response.getList());
                adapter.notifyDataChange();


                mRecyclerView.requestLayout();
                firstLoad = false;

                // Only tab values 2 and 3 report a count to the host ActivityMain, with the
                // boolean choosing which one; tab 3 also starts location reporting when the server
                // asks for it and the last action is within a day, and stops it otherwise.
                switch (getTabType().getValue()) {
                    case 2:
                        ((ActivityMain) mActivity).updateTabCount(response.getTotal(), true);
                        break;
                    case 3:
                        ((ActivityMain) mActivity).updateTabCount(response.getTotal(), false);
                        if (response.getNeedRecordLocation() && isWithinLastDay(response.getLastActionTime())) {
                            getActivity().startService(new Intent(getActivity(), LocationService.class));
                            DriverLocationManager.getInstance().start();
                        } else {
                            getActivity().stopService(new Intent(getActivity(), LocationService.class));
                            DriverLocationManager.getInstance().stop(null);
                        }
                        break;
                }

            }
        }
    }

    /**
     * 判断时间是否是最近一天内
     * @param lastActionTime 毫秒时间戳
     * @return true 表示在一天内或者不大于0 ; false 表示时间超过一天
     */
    public boolean isWithinLastDay(long lastActionTime) {
        if (lastActionTime <= 0) {
            return true;
        }
        // Adds 86,400,000 ms to the timestamp and checks that now is still before it: with now =
        // 100,000,000, a value of 20,000,000 gives 106,400,000 and true, while 10,000,000 gives
        // 96,400,000 and false.
        return System.currentTimeMillis() - (lastActionTime + 24 * 60 * 60 * 1000) < 0;
    }

    private void showListView() {
        // A move into the normal state from unrecognized, authorizing or network error is
        // announced to the other tabs, unless this load is itself a reaction to such an event, in
        // which case the pending flag is only consumed.
        if (reloadPending || currentState == NO_STATE || currentState == STATE_NORMAL) {
            reloadPending = false;
        } else {
            postShowTypeChanged();
        }
        currentState = STATE_NORMAL;
        mRecyclerView.setVisibility(View.VISIBLE);
        // Panels that were never inflated are still null and need no hiding.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView != null) {
            unrecognizedView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView(String text, int imageResId) {
        // Same announcement rule as showListView, since an empty list also counts as STATE_NORMAL.
        if (reloadPending || currentState == NO_STATE || currentState == STATE_NORMAL) {
            reloadPending = false;
        } else {
            postShowTypeChanged();
        }
        currentState = STATE_NORMAL;
        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so the
        // inflated view and its children are cached and later calls only make it visible again.
        if (emptyView == null) {
            View inflate = mEmptyViewStub.inflate();
            emptyView = inflate;
            emptyTipText = (TextView) inflate.findViewById(R.id.tv_common_empty_tip);
            emptyImage = (ImageView) inflate.findViewById(R.id.iv_common_empty);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyTipText.setText(text);
        emptyImage.setImageResource(imageResId);

        mRecyclerView.setVisibility(View.GONE);
        // Pull-to-refresh stays on so the user can retry from the empty panel, and load-more is
        // off because there is nothing to page.
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView != null) {
            unrecognizedView.setVisibility(View.GONE);
        }
    }


    public void showNetworkError(String errorMsg) {
        // Unlike the other panels, entering the error state never posts an event; it only consumes
        // any pending reload flag.
        reloadPending = false;
        currentState = STATE_NETWORK_ERROR;
        mRecyclerView.setVisibility(View.GONE);
        // Refresh is disabled, so a retry goes through the panel's refresh button, whose listener
        // is attached once when the stub is inflated.
        mSwipeToLoadLayout.setRefreshEnabled(false);

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (unrecognizedView != null) {
            unrecognizedView.setVisibility(View.GONE);
        }
        if (networkErrorView == null) {
            networkErrorView = mErrorNoNetWorkViewStub.inflate();
            networkErrorText = (TextView) networkErrorView.findViewById(R.id.tv_common_network_error);
            refreshButton = networkErrorView.findViewById(R.id.btn_refresh_network_error);
            refreshButton.setOnClickListener(this);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void showUnrecognized(boolean isFailed) {
        // Announces the change unless the panel is already unrecognized or this reload reacts to
        // another tab.
        if (reloadPending || currentState == NO_STATE || currentState == STATE_UNRECOGNIZED) {
            reloadPending = false;
        } else {
            postShowTypeChanged();
        }
        currentState = STATE_UNRECOGNIZED;
        mRecyclerView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        // The unrecognized stub is shared with showAuthorizing, so whichever method runs first
        // inflates it and caches the button and text.
        if (unrecognizedView == null) {
            View inflate = mUnrecognizedViewStub.inflate();
            unrecognizedView = inflate;
            recognizeButton = inflate.findViewById(R.id.btn_recognize);
            recognizeButton.setVisibility(View.VISIBLE);
            recognizeButton.setOnClickListener(this);
            unrecognizedText = (TextView) inflate.findViewById(R.id.content);
            // isFailed only picks the message: a fixed rejection text when true, the
            // R.string.unrecognized resource otherwise.
            if (isFailed) {
                unrecognizedText.setText("司机审核未通过，不允许操作，请重新认证");
            } else {
                unrecognizedText.setText(R.string.unrecognized);
            }
        } else {
            recognizeButton.setVisibility(View.VISIBLE);
            unrecognizedView.setVisibility(View.VISIBLE);
            if (isFailed) {
                unrecognizedText.setText("司机审核未通过，不允许操作，请重新认证");
            } else {
                unrecognizedText.setText(R.string.unrecognized);
            }
        }
    }

    /**
     * Reuses the unrecognized panel with the button hidden and the authorizing text, under the
     * same announcement rule keyed on STATE_AUTHORIZING.
     */
    private void showAuthorizing() {
        if (reloadPending || currentState == NO_STATE || currentState == STATE_AUTHORIZING) {
            reloadPending = false;
        } else {
            postShowTypeChanged();
        }
        currentState = STATE_AUTHORIZING;
        mRecyclerView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView == null) {
            View inflate = mUnrecognizedViewStub.inflate();
            unrecognizedView = inflate;
            recognizeButton = inflate.findViewById(R.id.btn_recognize);
            recognizeButton.setVisibility(View.GONE);
            unrecognizedText = (TextView) inflate.findViewById(R.id.content);
            unrecognizedText.setText(R.string.authorizing);
        } else {
            recognizeButton.setVisibility(View.GONE);
            unrecognizedView.setVisibility(View.VISIBLE);
            unrecognizedText.setText(R.string.authorizing);
        }
    }

    private void postShowTypeChanged() {
        // The event carries the posting tab's value so receivers can ignore their own post.
        EventBus.getDefault().post(new EventShowTypeChanged(getTabType().getValue()));
    }

    @Subscribe
    public void onShowTypeChanged(EventShowTypeChanged event) {
        // Every other tab reloads, and reloadPending is set before refresh so the resulting show*
        // call consumes it instead of posting again.
        if (event.index != getTabType().getValue()) {
            reloadPending = true;
            presenter.refresh(getTabType());
        }
    }

    @Subscribe
    public void onReloadMissionList(EventReloadUnPickMissionList event) {
        // NEW reloads only tab value 2 and leaves reloadPending unset, so a panel change there may
        // be announced; CANCEL reloads every tab and marks the reload as event-driven.
        if (event.taskOperateType.equals("NEW")) {
            if (getTabType().getValue() == 2) {//刷新未接单的订单
                presenter.refresh(getTabType());
            }
        } else if (event.taskOperateType.equals("CANCEL")) {
            presenter.refresh(getTabType());
            reloadPending = true;
        }
    }

    @Subscribe
    public void onOrderStatusChanged(EventOrderChangeStatus event) {
        // Pick success reloads tab values 2 and 3 and order finish reloads 3 and 4; other event
        // types and tabs are ignored.
        if (event.type == EventOrderChangeStatus.PICKSUCCESS) {
            if (getTabType().getValue() == 2 || getTabType().getValue() == 3) {
                presenter.refresh(getTabType());
                reloadPending = true;
            }
        } else if (event.type == EventOrderChangeStatus.ORDERFINISHED) {
            if ((getTabType().getValue() == 3 || getTabType().getValue() == 4)) {
                presenter.refresh(getTabType());
                reloadPending = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both panel buttons share this fragment as listener and are told apart by id.
        switch (v.getId()) {
            case R.id.btn_refresh_network_error:
                presenter.refresh(getTabType());
                break;
            case R.id.btn_recognize:
                // certificationFailed, set in onLoadError, chooses between the
                // certification-result screen and the first identification screen.
                if (certificationFailed) {
                    ActivityCertificationResult.start(mActivity);
                } else {
                    ActivityIdentificationFirst.start(mActivity);
                }
                break;
        }
    }

    @Override
    public void onLoadError(boolean isRefresh, int code, String message) {
        // Runs before the isAdded check so the refresh and load-more indicators stop even for a
        // detached fragment; it returns early once the views are unbound.
        resetSwipeState();
        if (!isAdded()) {
            return;
        }
        // A session error only triggers relogin: no panel, message or tab-count change follows.
        if (isSessionError(code)) {
            LoginHelper.relogin(mActivity);
        } else {
            // Messages appear only while this tab is visible; network errors show a message built
            // from two string resources, and codes 20101, 20103 and 20104 show none because a
            // panel or the dialog covers them.
            if (isFragmentVisible()) {
                if (code == ExceptionHandle.ERROR.NETWORK_ERROR) {
                    showMessage(R.string.network_exception, R.string.load_mission_list_failed);
                } else if (code != 20104 && code != 20103 && code != 20101) {
                    showToast(message);
                }
            }
            // Codes are checked in order; e.g. 20103 sets certificationFailed true and shows the
            // rejection text, while 20101 shows the unrecognized panel with the default text.
            if (code == 20102 || code == 22222) {
                showAuthorizing();
            } else if (code == 20103 || code == 20101) {
                if (code == 20101) {
                    certificationFailed = false;
                } else {
                    // code == 20103
                    certificationFailed = true;
                }
                showUnrecognized(certificationFailed);
            } else if (code == 20104) {
                // Throttled through the shared static timestamp, so failures in several tabs at
                // once open the dialog only once.
                if (System.currentTimeMillis() - lastToastTime > 2000) {
                    tipDialog.show();
                    lastToastTime = System.currentTimeMillis();
                }
            } else if (adapter.getDataCount() == 0) {
                if (code == 20600 || code == 20100 || code == 20200) {
                    showEmptyView(message, R.drawable.icon_empty_picking_list);
                } else {
                    showNetworkError(message);
                }
            }
            // Tab counts drop to 0 after any non-session error, even when the list keeps its data.
            switch (getTabType().getValue()) {
                case 2:
                    ((ActivityMain) mActivity).updateTabCount(0, true);
                    break;
                case 3:
                    ((ActivityMain) mActivity).updateTabCount(0, false);
                    break;
            }

        }
    }

    /**
     * Called on success: stops both indicators, turns refresh back on after onLoadMore or
     * showNetworkError disabled it, and sets load-more to the opposite of presenter.isLastPage().
     */
    private void updateSwipeStateWithData() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (!mSwipeToLoadLayout.isRefreshEnabled()) {
            mSwipeToLoadLayout.setRefreshEnabled(true);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (!presenter.isLastPage() && !mSwipeToLoadLayout.isLoadMoreEnabled()) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else if (presenter.isLastPage() && mSwipeToLoadLayout.isLoadMoreEnabled()) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * Called on failure: stops both indicators, re-enables refresh and always turns load-more off;
     * the null check covers callbacks after onDestroy, where unbind nulls the field.
     */
    private void resetSwipeState() {
        if (mSwipeToLoadLayout == null) {
            return;
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (!mSwipeToLoadLayout.isRefreshEnabled()) {
            mSwipeToLoadLayout.setRefreshEnabled(true);
        }
        if (mSwipeToLoadLayout.isLoadMoreEnabled()) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    private boolean isSessionError(int code) {
        return LoginHelper.isTokenInvalid(code)
                || LoginHelper.isAccountInvalid(code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The dialog for code 20104 is created here, so onLoadError can show it only after the
        // view exists.
        tipDialog = new LoadingDialog(mActivity, R.style.CustomDialog);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Only the change to empty is handled, and onListLoaded restores the list when items
        // return; tab values 2 and 3 share one tip, 4 gets its own tip and image, and other tabs
        // keep the default.
        if (isEmpty) {
            String tip = "没有订单";
            int imageId = R.drawable.icon_empty_picking_list;
            switch (getTabType().getValue()) {
                case 2:
                    tip = "暂时没有新的订单";
                    break;
                case 3:
                    tip = "暂时没有新的订单";
                    break;
                case 4:
                    tip = "没有已完结的订单";
                    imageId = R.drawable.icon_empty_finished_list;
                    break;
            }
            showEmptyView(tip, imageId);
        }
    }

    @Override
    public void onItemClick(TabMissionInfo model) {
        Intent intent = new Intent(mActivity, ActivityCurrentMissionDetail.class);
        intent.putExtra("mission_task_no", model.getTaskNo());
        // Started through the host activity with request code 200, so the result goes to the
        // activity's onActivityResult rather than this fragment's.
        mActivity.startActivityForResult(intent, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView(View view) {
        // The adapter, layout manager and swipe layout are set up before the first refresh at the
        // end, because that result is rendered into these views.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        //presenter初始化
        presenter = new MissionListPresenter(this);
        presenter.attachView(this);
        presenter.setTabType(getTabType());

        //adapter初始化
        adapter = createAdapter();
        adapter.setEmptyStateListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        //layoutManager初始化
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //loadMore
        mSwipeToLoadLayout.setTargetView(mRecyclerView);
        mSwipeToLoadLayout.setSwipeStyle(FixedSwipeToLoadLayout.STYLE_ABOVE);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        //swipeRefresh
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //header
        mSwipeToLoadLayout.setRefreshHeaderView(RefreshHeaderFactory.createRefreshHeader(mActivity.getLayoutInflater(), mSwipeToLoadLayout));
        // footer
        mSwipeToLoadLayout.setLoadMoreFooterView(RefreshHeaderFactory.createLoadMoreFooter(mActivity.getLayoutInflater(), mSwipeToLoadLayout));

        // Both gestures start disabled, and the first result turns them back on through
        // updateSwipeStateWithData or resetSwipeState.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);

        presenter.refresh(getTabType());
    }

    /**
     * Its getValue() drives every per-tab branch in this class, namely the values 2, 3 and 4.
     */
    protected abstract TabType getTabType();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, which is why the swipe callbacks check mSwipeToLoadLayout
        // for null; unregistering stops event-driven refreshes.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        if (mSwipeToLoadLayout == null) {
            return;
        }
        // Refresh is blocked while a page loads so the two requests don't overlap; the result
        // handlers turn it back on.
        if (mSwipeToLoadLayout.isRefreshEnabled()) {
            mSwipeToLoadLayout.setRefreshEnabled(false);
        }
        presenter.loadMore(getTabType());
    }

    @Override
    public void onRefresh() {
        if (mSwipeToLoadLayout == null) {
            return;
        }
        // Load-more is blocked during a refresh for the same reason, and updateSwipeStateWithData
        // re-enables it when more pages remain.
        if (mSwipeToLoadLayout.isLoadMoreEnabled()) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
        presenter.refresh(getTabType());
    }

    /**
     * Called once from initView, which then attaches the empty-state and item-click listeners to
     * the returned adapter.
     */
    protected abstract MissionListAdapter createAdapter();
}
