/*
 * Shows the detail of one delivery task, using the task number taken from the host activity. It
 * asks MissionDetailPresenter to load the task, and the presenter answers through the view
 * callbacks, mainly onMissionDetailLoaded and onLoadFailed. The same load runs again on
 * pull-to-refresh, on the network-error retry button, after a successful delivered or
 * not-delivered commit, on any EventGatheringResult and after a status change. Each load stores
 * taskPicked, taskSource and missionDetail, which the receiver taps and the pick button read
 * later. The screen shows the scroll view with the sender and receiver lists, or an empty,
 * network-error, unrecognized or authorizing page. Each of those pages is inflated from a ViewStub
 * on first use and hidden again by the others.
 */
package com.selnotor.driver.module.mission.fragment_new;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.ReceiverStatus;
import com.selnotor.TaskStatus;
import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.driver.R;
import com.selnotor.driver.eventbus.EventGatheringResult;
import com.selnotor.driver.eventbus.EventOrderChangeStatus;
import com.selnotor.driver.module.commodity.activity.ActivityReceiptDetail;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredInfo;
import com.selnotor.driver.module.mission.activity.ActivityMapMission;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredInfo;
import com.selnotor.driver.module.mission.activity_new.ActivityCurrentMissionDetail;
import com.selnotor.driver.module.my.activity.ActivityCertificationResult;
import com.selnotor.driver.module.my.activity.ActivityIdentificationFirst;
import com.selnotor.driver.net.Response.BDInfoResponse;
import com.selnotor.driver.net.Response.HasFullPickResponse;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import com.selnotor.driver.view.FullPickListDialog;
import com.selnotor.driver.view.LoadingDialog;
import com.selnotor.driver.view.MyRecyclerView;
import com.selnotor.driver.view.PickFinishedDialog;
import com.selnotor.driver.view.TwoButtonDialog;

import mvp.BasePresenter;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import phone.IntentChecker;

import adapter.ReceiverAdapter;
import adapter.SenderInfoAdapter;

import base.BaseMvpFragment;

import component.FragmentComponent;

import contract.MissionDetailView;

import presenter.MissionDetailPresenter;

import refresh.RefreshHeaderFactory;

import util.LoginHelper;
import util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedList;

public class FragmentCurrentMissionDetail extends BaseMvpFragment implements View.OnClickListener, OnRefreshListener, MissionDetailView {
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.mission_id)
    TextView missionId;
    @BindView(R.id.mission_time)
    TextView missionTime;
    @BindView(R.id.tv_mission_id)
    TextView tvMissionId;
    @BindView(R.id.tv_mission_time)
    TextView tvMissionTime;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.cancel_container)
    LinearLayout cancelContainer;
    @BindView(R.id.finish_container)
    LinearLayout finishContainer;
    @BindView(R.id.show_store_detail_btn)
    ImageView showStoreDetailBtn;
    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;
    @BindView(R.id.swipe_to_load_layout)
    FixedSwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    FrameLayout swipeTarget;
    @BindView(R.id.pick_btn)
    TextView pickBtn;
    @BindView(R.id.pick_container)
    LinearLayout pickContainer;
    @BindView(R.id.recyclerview_header)
    MyRecyclerView recyclerviewHeader;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.focus_me)
    View focusMe;
    @BindView(R.id.error_no_network)
    ViewStub mErrorNoNetWorkViewStub;
    @BindView(R.id.empty_mission_list)
    ViewStub mEmptyViewStub;
    @BindView(R.id.unrecognized)
    ViewStub mUnrecognizedViewStub;
    /**
     * True only after a load whose detail had a sender list and at least one receiver; set false
     * whenever a load ends on the empty view.
     */
    boolean hasMissionData = false;
    private TextView emptyText;
    private ImageView emptyImage;
    private TextView networkErrorText;

    /**
     * Set from the receiver whose deliver button was tapped, and sent as the "address_id" extra of
     * the commit screens.
     */
    private Long subTaskId;
    /**
     * Filled by injectComponent through the fragment component; getPresenter and
     * getMissionPresenter both return this one instance.
     */
    MissionDetailPresenter presenter;
    private MissionDetailResponse missionDetail;
    private View emptyView;
    private LoadingDialog loadingDialog;
    private Handler handler;
    /**
     * Empty until initView replaces it with the host's task number; every reload sends this value.
     */
    private String taskNo = "";
    private boolean isFirstLoad = true;
    private ReceiverAdapter receiverAdapter;
    /**
     * The same list object is shared with receiverAdapter, so loads clear and refill it in place.
     * onLoadFailed checks its size to tell whether any receivers are already on screen.
     */
    private LinkedList<ReceiveAddressDescribe> receiverAddresses;
    /**
     * True once the loaded status is numerically at least PICKED; receipt and deliver taps do
     * nothing while it is false.
     */
    private boolean taskPicked;
    private SenderInfoAdapter headerAdapter;
    private View networkErrorView;
    private View refreshButton;
    private View unrecognizedView;
    private View recognizeButton;
    private TwoButtonDialog bdCallDialog;
    private FullPickListDialog fullPickListDialog;
    private PickFinishedDialog pickFinishedDialog;
    private TextView contentText;
    boolean isCertificateFailed = false;// true 时打开认证结果页，false 时打开身份认证页
    /**
     * Starts at -1, so the PICKED-to-FINISHED check in onMissionDetailLoaded cannot fire on the
     * first response.
     */
    private int lastTaskStatus = -1;
    /**
     * Source of the last loaded task; the pick button uses it to choose between a direct pick and
     * the full-pick check.
     */
    private String taskSource;

    @Override
    public BasePresenter getPresenter() {
        return getMissionPresenter();
    }

    @Override
    protected void injectComponent(FragmentComponent daggerFragmentComponent) {
        daggerFragmentComponent.inject(this);
    }

    public MissionDetailPresenter getMissionPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_mission;
    }

    @Override
    protected void initView(View rootView) {
        // Binding must come first, because every setup step below touches the bound views.
        ButterKnife.bind(this,rootView);

        initSwipeLayout();
        setTitleText(R.string.processing_mission_detail);
        setTitleBarColor(R.color.white);
        handler = new Handler();

        // Casts the host, so this fragment only works inside ActivityCurrentMissionDetail; any
        // other host throws ClassCastException.
        taskNo = ((ActivityCurrentMissionDetail)activity).getMissionTaskNo();

        // Replaces the recyclerview target that initSwipeLayout set, so the swipe layout is driven
        // by the scroll view.
        swipeToLoadLayout.setTargetView(scrollview);
        initRecyclerView();
        focusOnLoad();
        getMissionPresenter().loadMissionDetail(taskNo);
        // From here until onDestroy unregisters, each EventGatheringResult reaches paySuccess and
        // reloads the detail.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(activity, R.style.CustomDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are the delivered and not-delivered
        // commit screens started from the deliver listener, so a successful commit reloads the
        // detail.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            getMissionPresenter().loadMissionDetail(taskNo);
        }
    }

    /**
     * Makes the focusMe view focusable and gives it focus; showContent requests focus for it again
     * after each complete load.
     */
    private void focusOnLoad() {
        focusMe.setFocusable(true);
        focusMe.setFocusableInTouchMode(true);
        focusMe.requestFocus();
    }

    /**
     * Builds the dialog once and only updates its message on later calls. With a null or empty
     * bdPhone, it shows a toast and no dialog.
     */
    private void showBdCallDialog(final BDInfoResponse response) {
        if (response.bdPhone != null && !response.bdPhone.equals("")) {
            if (bdCallDialog == null) {
                bdCallDialog = new TwoButtonDialog(getActivity(), R.style.dialog);
                bdCallDialog.setPositiveText("拨打");
                bdCallDialog.setNegativeText("取消");
                bdCallDialog.setMessage(response.bdName + "\n" + getString(R.string.call_bd_phone) +
                        " " + response.bdPhone);
            } else {
                bdCallDialog.updateMessage(response.bdName + "\n" + getString(R.string.call_bd_phone) +
                        " " + response.bdPhone);
            }

            // The listener is set again on every call, so the lambda captures this response's
            // phone rather than the one from the first call.
            bdCallDialog.setOnButtonClickListener((dialog, isCall) -> {
                // Opens the dialer with the number filled in, and only if some app handles
                // ACTION_DIAL. The dialog is dismissed whichever button was pressed.
                if (isCall && IntentChecker.isIntentAvailable(getActivity(), Intent.ACTION_DIAL)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + response.bdPhone));

                    getActivity().startActivity(intent);
                }
                dialog.dismiss();
            });
            bdCallDialog.show();
        } else {
            showToast("无BD手机号");
        }
    }

    private void initRecyclerView() {
        receiverAddresses = new LinkedList<>();
        receiverAdapter = new ReceiverAdapter(receiverAddresses, activity);
        receiverAdapter.setOnReceiverActionListener((phone, type, receiver) -> {
            // Type 1 asks for confirmation, then calls the receiver's phone. Type 2 requests that
            // receiver's BD contact, which comes back through onBdInfoLoaded. Any other type is
            // ignored.
            if (type == 1) {
                UiUtil.showConfirmCallDialog(activity,R.string.call_receiver_phone,phone);
            } else if (type == 2) {
                presenter.loadBdInfo(receiver);
            }
        });
        receiverAdapter.setOnAddressClickListener(describe -> {
            // Null parts become empty so the joined address never contains "null". For example,
            // province "A", city null, area "C" and detail "D" give "ACD".
            String province = describe.province == null ? "" :describe.province;
            String city = describe.city == null ? "" :describe.city;
            String area = describe.area == null ? "" :describe.area;
            ActivityMapMission.start(activity, describe.latitude, describe.longitude,
                    province + city + area+describe.addressDetail,2);
        });

        receiverAdapter.setOnReceiptClickListener(describe -> {
            // Ignored until the task is picked, and only receivers whose source is TUBOBO_SCM open
            // the receipt detail.
            if (taskPicked) {
                if (describe.source != null && describe.source.equals("TUBOBO_SCM")) {
                    Intent intent = new Intent(getActivity(), ActivityReceiptDetail.class);
                    intent.putExtra("subTaskId", "" + describe.subTaskId);
                    startActivity(intent);
                }
            }
        });

        receiverAdapter.setOnDeliverClickListener((describe, delivered) -> {
            if (taskPicked) {
                // Stored before branching, so the field keeps the last tapped receiver even on the
                // TUBOBO_SCM path.
                subTaskId = describe.subTaskId;
                if (describe.source != null && describe.source.equals("TUBOBO_SCM")) {
                    Intent intent = new Intent(getActivity(), ActivityReceiptDetail.class);
                    intent.putExtra("subTaskId", "" + describe.subTaskId);
                    startActivity(intent);

                } else {
                    // Delivered opens the delivered commit screen with request 1, otherwise the
                    // not-delivered screen with request 2. A RESULT_OK from either reloads the
                    // detail in onActivityResult.
                    if (delivered) {
                        Intent intent = new Intent(activity, ActivityDeliveredCommitInfo.class);
                        intent.putExtra("task_no", taskNo);
                        // Concatenating with "" turns the Long id into the String extra the commit
                        // screen receives.
                        intent.putExtra("address_id", "" + subTaskId);
                        intent.putExtra("receive", describe);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(activity, ActivityNotDeliveredCommitInfo.class);
                        intent.putExtra("address_id", "" + subTaskId);
                        intent.putExtra("task_no", taskNo);
                        intent.putExtra("receive", describe);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });

        // Only the DELIVER and UNDELIVER statuses open a screen; for any other receiverStatus the
        // intent stays null and the tap does nothing.
        receiverAdapter.setOnReceiverInfoClickListener(describe -> {
            Intent intent = null;
            if (describe.receiverStatus == ReceiverStatus.DELIVER.getValue()) {
                intent = new Intent(activity, ActivityDeliveredInfo.class);
            } else if (describe.receiverStatus == ReceiverStatus.UNDELIVER.getValue()) {
                intent = new Intent(activity, ActivityNotDeliveredInfo.class);
            }

            if (intent != null) {
                // Reads missionDetail, so it depends on a completed load having set that field.
                intent.putExtra("task_no", missionDetail.taskInfo.taskNo);
                intent.putExtra("address_id", "" + describe.subTaskId);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(receiverAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on both lists; the header list below gets the same setup.
        recyclerview.setNestedScrollingEnabled(false);
        headerAdapter = new SenderInfoAdapter();
        recyclerviewHeader.setAdapter(headerAdapter);
        recyclerviewHeader.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerviewHeader.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so EventBus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts with the scroll view hidden and pull-to-refresh off. The first load's answer turns
     * refresh back on, through showContent on success or resetRefreshState on failure.
     */
    private void initSwipeLayout() {
        scrollview.setVisibility(View.GONE);
        swipeToLoadLayout.setTargetView(recyclerview);
        swipeToLoadLayout.setSwipeStyle(FixedSwipeToLoadLayout.STYLE_ABOVE);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshHeaderView(RefreshHeaderFactory.inflateHeader(activity.getLayoutInflater(), swipeToLoadLayout));
        swipeToLoadLayout.setRefreshEnabled(false);

    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load. The answer arrives in onMissionDetailLoaded or
        // onLoadFailed, and both stop the spinner.
        getMissionPresenter().loadMissionDetail(taskNo);
    }

    /**
     * Stops the spinner and re-enables pulling so the user can retry after a failure. The empty
     * and network-error pages turn pulling off again if they are shown afterwards.
     */
    private void resetRefreshState() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (!swipeToLoadLayout.isRefreshEnabled()) {
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }

    /**
     * A login error opens the login screen and nothing else. Any other error first shows a
     * message: the network text for NETWORK_ERROR, or the server text otherwise. The code then
     * picks the page: 20102 and 22222 show the authorizing view, 20101 and 20103 show the
     * recognize view, and 20104 shows the loading dialog instead. Other codes change the page only
     * while no receivers are listed: 20600, 20100 and 20200 give the empty view, and everything
     * else gives the network-error view.
     */
    @Override
    public void onLoadFailed(int errorCode, String msg) {
        resetRefreshState();

        // Skips all view work when the fragment is no longer attached, since the activity and
        // resources are not usable then.
        if (isAdded()) {
            if (isLoginError(errorCode)) {
                LoginHelper.goToLogin(activity);
            } else {
                if (errorCode == ExceptionHandle.ERROR.NETWORK_ERROR) { // 由于网络原因，无法获取到新单/进行中单列表~
                    showMessage(R.string.network_exception, R.string.load_mission_list_failed);
                } else {
                    showToast(msg);
                }

                if ((errorCode != 20102 && errorCode != 22222)) {
                    if (errorCode == 20103 || errorCode == 20101) { // 判断是否认证
                        // This flag decides where the recognize button goes in onClick: 20101
                        // leads to identification and 20103 to the certification result.
                        if (errorCode == 20101) {
                            isCertificateFailed = false;
                        } else {
                            isCertificateFailed = true;
                        }
                        showRecognizeView();
                    } else if (errorCode == 20104) {// 不显示错误页面
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    } else if (receiverAddresses.size() == 0) {
                        if (errorCode == 20600 || errorCode == 20100 || errorCode == 20200) {
                            showEmptyView(msg, R.drawable.icon_empty_picking_list);
                            return;
                        }
                        showNetworkError(msg);
                    }
                } else {
                    showAuthorizingView();
                }
            }
        }
    }

    /**
     * Steps run in order: status flags, the finish event, the host result code, header and cancel
     * icon visibility, then the content or the empty view. For example, if the last status was
     * PICKED and the new one is FINISHED, ORDERFINISHED is posted. The next FINISHED response does
     * not post it again, because lastTaskStatus is then FINISHED.
     */
    @Override
    public void onMissionDetailLoaded(MissionDetailResponse data) {
        loadingDialog.dismiss();
        // With no taskInfo there is no status to read, so the method ends on the empty view before
        // any status state is touched.
        if (data == null || data.taskInfo == null) {
            // Nothing to read the status from: the empty view, as for the other missing parts below.
            resetRefreshState();
            showEmptyView(getString(R.string.order_miss), R.drawable.icon_empty_picking_list);
            hasMissionData = false;
            return;
        }
        taskSource = data.taskInfo.source;
        // The comparison is numeric, so every status value at or above PICKED counts as picked.
        if (data.taskInfo.taskStatus < TaskStatus.PICKED.getValue()) {
            taskPicked = false;
        } else {
            taskPicked = true;
        }

        // 进行中的任务状态刚刚从已揽货变为已送完
        if (lastTaskStatus == TaskStatus.PICKED.getValue() && data.taskInfo.taskStatus == TaskStatus.FINISHED.getValue()) {
            EventBus.getDefault().post(new EventOrderChangeStatus(EventOrderChangeStatus.ORDERFINISHED));
        }

        lastTaskStatus = data.taskInfo.taskStatus;

        if (scrollview.getVisibility() == View.GONE) {
            scrollview.setVisibility(View.VISIBLE);
        }
        // The host sends this status back as its result when the user presses back.
        ActivityCurrentMissionDetail.resultCode = data.taskInfo.taskStatus;

        // is first loaded
        if (isFirstLoad) {
            isFirstLoad = false;
        }

        // While waiting to pick, the sender toggle is hidden. Other statuses show the toggle with
        // the sender list collapsed and the down arrow.
        if (data.taskInfo.taskStatus == TaskStatus.WAIT_PICKING.getValue()) {
            showStoreDetailBtn.setVisibility(View.GONE);
        } else {
            showStoreDetailBtn.setVisibility(View.VISIBLE);
            recyclerviewHeader.setVisibility(View.GONE);
            if (recyclerviewHeader.getVisibility() == View.GONE)
                showStoreDetailBtn.setImageResource(R.mipmap.arrow_down_1_3);
            else
                showStoreDetailBtn.setImageResource(R.mipmap.arrow_up_1_3);
        }
        if (data.taskInfo.taskStatus == TaskStatus.QUIT.getValue()) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        // The adapter is told only whether the task has left WAIT_PICKING; taskPicked is stricter
        // and needs at least PICKED.
        if (data.taskInfo.taskStatus != TaskStatus.WAIT_PICKING.getValue()) {
            receiverAdapter.setPicked(true);
        } else {
            receiverAdapter.setPicked(false);
        }

        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // Stored even when the check below fails, because the sender toggle and the receiver info
        // tap read it later.
        missionDetail = data;

        // A response with taskInfo but no sender list or no receivers still ends on the empty
        // view, after the status work above has run.
        if (data == null || data.senderInfoList == null || data.taskInfo == null
                || data.receiverInfoList == null || data.receiverInfoList.size() == 0) {
            showEmptyView(getString(R.string.order_miss), R.drawable.icon_empty_picking_list);
            hasMissionData = false;
        } else {
            hasMissionData = true;
            showContent();
            updatePickButton(data);
            updateTimeInfo(data);

            // The sender list is filled here only while waiting to pick; in other statuses it is
            // filled when the user expands the header.
            if (data.taskInfo.taskStatus == TaskStatus.WAIT_PICKING.getValue()) {
                showSenderInfo(data);
            }

            // Refilled in place because the adapter holds this same list object.
            receiverAddresses.clear();
            receiverAddresses.addAll(data.receiverInfoList);
            receiverAdapter.setFragment(this);
            receiverAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The null checks let the header toggle call this before any load has set missionDetail.
     */
    private void showSenderInfo(MissionDetailResponse data) {
        if (data != null && data.senderInfoList != null) {
            headerAdapter.setData(data.senderInfoList);
            headerAdapter.notifyDataSetChanged();
        }
    }

    private void updatePickButton(MissionDetailResponse data) {
        // The pick button appears only while the task is waiting to pick.
        if (data.taskInfo != null && data.taskInfo.taskStatus == TaskStatus.WAIT_PICKING.getValue()) {
            pickBtn.setVisibility(View.VISIBLE);
        } else {
            pickBtn.setVisibility(View.GONE);
        }
    }

    private void updateTimeInfo(MissionDetailResponse data) {
        // Fields without a value are set to empty text, so values from an earlier load don't
        // linger on the reused views.
        if (data.taskInfo.taskNo != null) {
            tvMissionId.setText(data.taskInfo.taskNo);
        } else {
            tvMissionId.setText("");
        }

        if (data.taskInfo.dispatchOrderTime != null) {
            tvMissionTime.setText(TimeUtils.formatTime(data.taskInfo.dispatchOrderTime.longValue()));
        } else {
            tvMissionTime.setText("");
        }
        // 如果订单状态为已揽货/已送完/已取消，需要显示订单相关时间
        switch (data.taskInfo.taskStatus) {
            case 3:
                cancelContainer.setVisibility(View.GONE);
                finishContainer.setVisibility(View.GONE);
                // Each time row appears only when its timestamp is present, so a status can show
                // fewer rows than it allows.
                if (data.taskInfo.pickTime != null) {
                    tvPickTime.setText(TimeUtils.formatTime(data.taskInfo.pickTime.longValue()));
                    pickContainer.setVisibility(View.VISIBLE);
                } else {
                    pickContainer.setVisibility(View.GONE);
                }
                break;
            case 4:
                cancelContainer.setVisibility(View.GONE);
                if (data.taskInfo != null) {
                    if (data.taskInfo.finishTime != null) {
                        tvFinishTime.setText(TimeUtils.formatTime(data.taskInfo.finishTime.longValue()));
                        finishContainer.setVisibility(View.VISIBLE);
                    } else {
                        finishContainer.setVisibility(View.GONE);
                    }
                    if (data.taskInfo.pickTime != null) {
                        tvPickTime.setText(TimeUtils.formatTime(data.taskInfo.pickTime.longValue()));
                        pickContainer.setVisibility(View.VISIBLE);
                    } else {
                        pickContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                finishContainer.setVisibility(View.GONE);
                if (data.taskInfo != null) {
                    if (data.taskInfo.cancelTime != null) {
                        tvCancelTime.setText(TimeUtils.formatTime(data.taskInfo.cancelTime.longValue()));
                        cancelContainer.setVisibility(View.VISIBLE);
                    } else {
                        cancelContainer.setVisibility(View.GONE);
                    }
                    if (data.taskInfo.pickTime != null) {
                        tvPickTime.setText(TimeUtils.formatTime(data.taskInfo.pickTime.longValue()));
                        pickContainer.setVisibility(View.VISIBLE);
                    } else {
                        pickContainer.setVisibility(View.GONE);
                    }
                }
                break;
            // Any other status hides all three time rows.
            default:
                cancelContainer.setVisibility(View.GONE);
                finishContainer.setVisibility(View.GONE);
                pickContainer.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isLoginError(int errorCode) {
        // Either a not-logged-in code or an invalid-token code counts; both send onLoadFailed to
        // the login screen.
        return LoginHelper.isNotLoggedIn(errorCode) ||
                LoginHelper.isTokenInvalid(errorCode);
    }

    /**
     * Hides whichever state pages have been inflated; pages still null are skipped. Then it turns
     * pull-to-refresh back on. The scroll view is left alone because onMissionDetailLoaded has
     * already made it visible.
     */
    private void showContent() {
        recyclerview.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView != null) {
            unrecognizedView.setVisibility(View.GONE);
        }
        swipeToLoadLayout.setRefreshEnabled(true);
        focusMe.requestFocus();
    }

    @Subscribe
    public void paySuccess(EventGatheringResult result) {
        // Any EventGatheringResult triggers a reload; its payload is not read.
        getMissionPresenter().loadMissionDetail(taskNo);
    }

    /**
     * A ViewStub can be inflated only once, so the first call keeps the inflated view and its
     * child views, and later calls just make it visible. Pull-to-refresh is turned off while this
     * page is shown.
     */
    private void showEmptyView(String text, int drawable) {
        if (emptyView == null) {
            emptyView = mEmptyViewStub.inflate();
            emptyText = (TextView) emptyView.findViewById(R.id.tv_common_empty_tip);
            emptyImage = (ImageView) emptyView.findViewById(R.id.iv_common_empty);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        emptyText.setText(text);
        emptyImage.setImageResource(drawable);
        scrollview.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshEnabled(false);

        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView != null) {
            unrecognizedView.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the content, empty and unrecognized views and turns refresh off. On first use it
     * inflates the stub and wires the retry button to onClick, which reloads the detail.
     */
    public void showNetworkError(String text) {
        scrollview.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshEnabled(false);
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

    /**
     * Uses the same stub as showAuthorizingView. Both may run against one inflated view, so the
     * button visibility and the text are set again on every call.
     */
    private void showRecognizeView() {
        scrollview.setVisibility(View.GONE);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView == null) {
            unrecognizedView = mUnrecognizedViewStub.inflate();
            recognizeButton = unrecognizedView.findViewById(R.id.btn_recognize);
            recognizeButton.setVisibility(View.VISIBLE);
            recognizeButton.setOnClickListener(this);
            contentText = (TextView) unrecognizedView.findViewById(R.id.content);
            contentText.setText(R.string.unrecognized);
        } else {
            recognizeButton.setVisibility(View.VISIBLE);
            unrecognizedView.setVisibility(View.VISIBLE);
            contentText.setText(R.string.unrecognized);
        }
    }

    /**
     * Same page as showRecognizeView, but with the button hidden and the authorizing text.
     */
    private void showAuthorizingView() {
        scrollview.setVisibility(View.GONE);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (unrecognizedView == null) {
            unrecognizedView = mUnrecognizedViewStub.inflate();
            recognizeButton = unrecognizedView.findViewById(R.id.btn_recognize);
            recognizeButton.setVisibility(View.GONE);
            contentText = (TextView) unrecognizedView.findViewById(R.id.content);
            contentText.setText(R.string.authorizing);
        } else {
            recognizeButton.setVisibility(View.GONE);
            unrecognizedView.setVisibility(View.VISIBLE);
            contentText.setText(R.string.authorizing);
        }
    }

    @Override
    public void onStatusChanged() {
        // Reloads the detail, then posts PICKSUCCESS on the default EventBus.
        getMissionPresenter().loadMissionDetail(taskNo);
        EventBus.getDefault().post(new EventOrderChangeStatus(EventOrderChangeStatus.PICKSUCCESS));
    }

    @Override
    public void onShowMessage(String message, int status) {
        showToast(message);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.pick_btn, R.id.show_store_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pick_btn:
                // A task whose source is anything but TUBOBO_SCM, including a null source before
                // any load, is picked directly. TUBOBO_SCM tasks first go through the full-pick
                // check, which is answered in onFullPickResponse.
                if (taskSource == null || !taskSource.equals("TUBOBO_SCM")) {
                    presenter.pickMission(taskNo);
                } else {
                    pickViaScm();
                }
                break;
            case R.id.show_store_detail_btn:
                // Toggles the sender header. Expanding it refills the list from missionDetail and
                // switches to the up arrow.
                if (recyclerviewHeader.getVisibility() == View.GONE) {
                    recyclerviewHeader.setVisibility(View.VISIBLE);
                    showStoreDetailBtn.setImageResource(R.mipmap.arrow_up_1_3);
                    showSenderInfo(missionDetail);
                } else {
                    recyclerviewHeader.setVisibility(View.GONE);
                    showStoreDetailBtn.setImageResource(R.mipmap.arrow_down_1_3);
                }
                break;
        }
    }

    private void pickViaScm() {
        presenter.checkFullPick(taskNo);
    }

    @Override
    public void onFullPickResponse(HasFullPickResponse response) {
        // When picking is finished, the confirmation dialog is shown; otherwise the dialog lists
        // response.list.
        if (response.pickFinished) {
            showPickFinishedDialog();
        } else {
            showFullPickList(response);
        }
    }

    @Override
    public void onShowWarning(String msg, int status) {
        showToast(msg);
    }

    @Override
    public void onBdInfoLoaded(BDInfoResponse response) {
        showBdCallDialog(response);
    }

    @Override
    public void onShowError(String msg, int status) {
        showToast(msg);
    }

    private void showPickFinishedDialog() {
        // Created once and reused; its confirm button only dismisses it.
        if (pickFinishedDialog == null) {
            pickFinishedDialog = new PickFinishedDialog(getContext(), R.style.dialog);
            pickFinishedDialog.setOnConfirmListener(dialog -> dialog.dismiss());
        }
        pickFinishedDialog.show();
    }

    private void showFullPickList(HasFullPickResponse response) {
        // The first call shows the dialog before setting the list, and later calls set the list
        // first. Either way, the dialog ends up showing response.list.
        if (fullPickListDialog == null) {
            fullPickListDialog = new FullPickListDialog(getContext(), R.style.dialog);
            fullPickListDialog.setOnButtonClickListener((dialog, isCall) -> dialog.dismiss());
            fullPickListDialog.show();
            fullPickListDialog.setPickList(response.list);
        } else {
            fullPickListDialog.setPickList(response.list);
            fullPickListDialog.show();
        }
    }

    /**
     * 延时 50 毫秒后执行 refresh()
     */
    public void refreshDelayed() {
        // Posts to the handler created in initView, so calling this before initView throws a
        // NullPointerException.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons inside inflated stubs, each wired to this listener when its stub
        // is first inflated. Retry reloads the detail. Recognize picks its destination from the
        // flag that the last recognize error in onLoadFailed left behind.
        switch (v.getId()) {
            case R.id.btn_refresh_network_error:
                getMissionPresenter().loadMissionDetail(taskNo);
                break;
            case R.id.btn_recognize:// 点击认证
                if (isCertificateFailed) {
                    ActivityCertificationResult.start(activity);
                } else {
                    ActivityIdentificationFirst.start(activity);
                }
                break;
        }
    }
}
