/*
 * Shows the current mission: a header with status and times, the pickup (sender) stop with arrive
 * and leave buttons, and a list of receiver stops drawn by AddressAdapter. Loading goes through
 * the injected CurrentMissionPresenter's refresh, which is triggered by view creation, by resume
 * while ActivityMain.currentTab is 2, by pull-to-refresh, by retry, by the network-error button
 * and by EventBus reload events. Results come back through showMissionDetail or showError.
 * Check-ins from the buttons or from the adapter build a CheckRequest, get a fresh location in
 * locateAndSubmitCheck, then go to presenter.checkCard. The fields missionDetail, hasData and
 * allCompleted carry state between these callbacks, and setupViews must run before
 * showMissionDetail because that method uses the bound views and the adapter.
 */
package app.lorledex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.driver.R;
import com.selnotor.driver.eventbus.EventReloadUnPickMissionList;
import com.selnotor.driver.module.mission.activity.ActivityFinishedMissionList;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivityMapMission;
import com.selnotor.driver.module.mission.activity.ActivityMissionDetail;
import com.selnotor.driver.net.Request.CheckRequest;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import com.selnotor.driver.view.MyRecyclerView;

import adapter.AddressAdapter;
import app.mission.CurrentMissionPresenter;
import app.util.DateFormatter;
import app.util.ServiceCallHelper;
import app.util.XgLocationManager;
import app.view.MissionDetailView;
import base.BaseMvpFragment;
import component.FragmentComponent;
import mvp.BasePresenter;
import refresh.RefreshHeaderFactory;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//**
// 当前任务 订单详情
// *

public class MissionCenterFragment extends BaseMvpFragment<CurrentMissionPresenter>
        implements View.OnClickListener, OnRefreshListener, MissionDetailView {

    private final static String TAG = MissionCenterFragment.class.getSimpleName();

    View locateView;
    View callView;
    View pickTimeStartContainer;
    View pickTimeEndContainer;

    TextView missionStatusText;
    TextView pickTimeText;
    TextView sendInfoText;
    TextView missionIdText;
    TextView missionTimeText;
    TextView pickTimeStartText;
    TextView pickDateStartText;
    TextView arrivePickPlaceText;
    TextView pickTimeEndText;
    TextView pickDateEndText;
    TextView pickAddressText;
    TextView pickAddressDetailText;
    TextView pickContactText;
    TextView leavePickPlaceText;

    ImageView pickImage;
    ImageView leaveImage;

    View focusView;

    View leaveButton;
    View arriveButton;

    /**
     * Receiver stops shown in the list. This same instance is handed to AddressAdapter in
     * setupViews, and showMissionDetail refills it in place.
     */
    private LinkedList<ReceiveAddressDescribe> receiverList;

    CurrentMissionPresenter presenter;
    /**
     * Last response passed to showMissionDetail. It is stored before validation, so it can be null
     * or incomplete, and the click and operation handlers read it.
     */
    MissionDetailResponse missionDetail;
    AddressAdapter adapter;
    /**
     * Set by showMissionDetail when the sender has arrived and left, every receiver has arrived
     * and exactly one receiver has not left. When it is set, showLoading opens the detail screen
     * instead of refreshing.
     */
    boolean allCompleted = false;
    /**
     * True only after a response passes validation. showError uses it to keep old content on
     * screen rather than replacing it with an empty or error view.
     */
    boolean hasData = false;

    /**
     * Hands the base class the presenter field filled by injection. It is null if this is called
     * before injectComponent has run.
     */
    @Override public BasePresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Renders one mission response. It stops the refresh spinner, validates the response, derives
     * allCompleted, needShow and inDelivery, fills the header and pickup section, then passes
     * those flags and the receivers to the adapter.
     */
    @Override public void showMissionDetail(MissionDetailResponse res) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        this.missionDetail = res;
        // A response with no sender, no task or no receivers is treated as empty. hasData becomes
        // false and nothing below runs, so previously filled views keep their values behind the
        // empty view.
        if (res == null || res.senderInfo == null || res.taskInfo == null || res.receiverInfoList == null
                || res.receiverInfoList.size() == 0) {
            showEmpty(getString(R.string.empty_order_hall));
            hasData = false;
            return;
        }

        showContent();
        hasData = true;

        // Example: the sender has arrived and left, and three receivers have all arrived with two
        // left. notLeft ends at 1 and allCompleted becomes true. If any receiver has not arrived,
        // the loop stops early with allArrived false, so the partial notLeft count never matters.
        if (res.senderInfo.hasArrived && res.senderInfo.hasLeft) {
            boolean allArrived = true;
            int notLeft = 0;
            for (ReceiveAddressDescribe address : res.receiverInfoList) {
                if (!address.hasArrived) {
                    allArrived = false;
                    break;
                } else if (!address.hasLeft) {
                    notLeft++;
                }
            }
            if (allArrived && notLeft == 1) {
                allCompleted = true;
            } else {
                allCompleted = false;
            }
        } else {
            allCompleted = false;
        }

        // With two or more receivers the count is appended to the label, e.g. the label followed
        // by " (3)". A single receiver shows the bare label.
        if (res.receiverInfoList.size() > 1) {
            sendInfoText.setText(getResources().getString(R.string.mission_send_msg)
                    + " " + "(" + res.receiverInfoList.size() + ")");
        } else {
            sendInfoText.setText(getResources().getString(R.string.mission_send_msg));
        }

        // Once the sender has left, the ready stub shows the processing text in green. Before
        // that, a task driving time selects the picking stub showing that time. With no driving
        // time, the ready stub shows the ready text in yellow.
        if (res.senderInfo.hasLeft) {
            pickingStubView.setVisibility(View.GONE);
            readyStubView.setVisibility(View.VISIBLE);
            missionStatusText.setTextColor(getActivity().getResources().getColor(
                    R.color.color_55c12a));
            missionStatusText.setText(R.string.mission_processing);
        } else {
            if (res.taskInfo.drivingTime != null) {
                pickingStubView.setVisibility(View.VISIBLE);
                readyStubView.setVisibility(View.GONE);
                pickTimeText.setText(DateFormatter.formatShortDateTime(res.taskInfo.drivingTime));
            } else {
                pickingStubView.setVisibility(View.GONE);
                readyStubView.setVisibility(View.VISIBLE);
                missionStatusText.setTextColor(getActivity().getResources()
                        .getColor(R.color.color_f7da00));
                missionStatusText.setText(R.string.mission_ready);
            }
        }
        // Only the next pickup action is offered: arrive before arrival, leave after arrival, and
        // neither after leaving.
        if (res.senderInfo.hasLeft) {
            arriveButtonStub.setVisibility(View.GONE);
            leaveButtonStub.setVisibility(View.GONE);
        } else if (res.senderInfo.hasArrived) {
            arriveButtonStub.setVisibility(View.GONE);
            leaveButtonStub.setVisibility(View.VISIBLE);
        } else {
            arriveButtonStub.setVisibility(View.VISIBLE);
            leaveButtonStub.setVisibility(View.GONE);
        }
        // A null task number or dispatch time blanks its field, so text from an earlier mission
        // does not remain.
        if (res.taskInfo.taskNo != null) {
            missionIdText.setText(res.taskInfo.taskNo);
        } else {
            missionIdText.setText("");
        }

        if (res.taskInfo.dispatchOrderTime != null) {
            missionTimeText.setText(DateFormatter.formatFullDateTime(res.taskInfo.dispatchOrderTime));
        } else {
            missionTimeText.setText("");
        }

        // needShow stays true unless the sender has not arrived, has no driving time (null or 0),
        // and no receiver has a non-zero delivery begin or end time. Example: the sender has not
        // arrived, its driving time is 0, and one receiver has deliveryEndTime set, so needShow is
        // true. If every receiver has null or 0 for both times, needShow is false.
        boolean needShow = true;
        if (!res.senderInfo.hasArrived) {
            if (res.senderInfo.drivingTime == null || res.senderInfo.drivingTime == 0) {
                boolean nullTime = true;
                for (ReceiveAddressDescribe address : res.receiverInfoList) {
                    if ((address.deliveryBeginTime != null && address.deliveryBeginTime != 0)
                            || (address.deliveryEndTime != null && address.deliveryEndTime != 0)) {
                        nullTime = false;
                        break;
                    }
                }
                needShow = !nullTime;
            }
        }
        // After arrival, the start slot shows the actual arrival time (hidden if absent) and the
        // pickup icon turns gray. The leave slot shows the leave time only once the sender has
        // left; until then the leave icon is yellow.
        if (res.senderInfo.hasArrived) {
            pickTimeView.setVisibility(View.VISIBLE);
            pickTimeStartContainer.setVisibility(View.VISIBLE);
            if (res.senderInfo.arriveTime != null) {
                pickTimeStartText.setText(DateFormatter.formatShortTime(res.senderInfo.arriveTime));
                pickDateStartText.setText(DateFormatter.formatShortDate(res.senderInfo.arriveTime));
            } else {
                pickTimeStartContainer.setVisibility(View.GONE);
            }
            arrivePickPlaceText.setText(R.string.mission_arrive_pick);

            pickImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.gray_qu));
            if (res.senderInfo.hasLeft) {
                pickTimeEndContainer.setVisibility(View.VISIBLE);
                if (res.senderInfo.leaveTime != null) {
                    pickTimeEndText.setText(DateFormatter.formatShortTime(res.senderInfo.leaveTime));
                    pickDateEndText.setText(DateFormatter.formatShortDate(res.senderInfo.leaveTime));
                } else {
                    pickTimeEndContainer.setVisibility(View.GONE);
                }
                leavePickPlaceText.setText(R.string.mission_leave_pick);

                leaveImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.gray_li));
            } else {
                pickTimeEndContainer.setVisibility(View.GONE);
                leaveImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.yellow_li));
            }
        } else {
            // Before arrival, a non-zero sender driving time fills the start slot, labelled as
            // booked when no arrival time exists. Without a driving time, the time block stays
            // visible but empty when needShow is true, and is hidden otherwise.
            if (res.senderInfo.drivingTime != null && res.senderInfo.drivingTime != 0) {
                pickTimeView.setVisibility(View.VISIBLE);
                pickTimeStartContainer.setVisibility(View.VISIBLE);
                if (res.senderInfo.arriveTime != null) {
                    pickTimeStartText.setText(DateFormatter
                            .formatShortTime(res.senderInfo.arriveTime));
                    pickDateStartText.setText(DateFormatter
                            .formatShortDate(res.senderInfo.arriveTime));
                } else {
                    arrivePickPlaceText.setText(R.string.mission_book_qu);
                    pickTimeStartText.setText(DateFormatter
                            .formatShortTime(res.senderInfo.drivingTime));
                    pickDateStartText.setText(DateFormatter
                            .formatShortDate(res.senderInfo.drivingTime));
                }
                pickTimeEndContainer.setVisibility(View.GONE);
            } else if (needShow) {
                pickTimeView.setVisibility(View.VISIBLE);
                pickTimeEndContainer.setVisibility(View.GONE);
                pickTimeStartContainer.setVisibility(View.GONE);
            } else {
                pickTimeView.setVisibility(View.GONE);
            }
            pickImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.yellow_qu));
            leaveImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.white_li));
        }

        // Null address parts become empty strings and are joined without separators: province,
        // city and area directly followed by addressDetail.
        pickAddressText.setText(res.senderInfo.addressName == null ? ""
                : res.senderInfo.addressName);
        String province = res.senderInfo.province == null ? "" : res.senderInfo.province;
        String city = res.senderInfo.city == null ? "" : res.senderInfo.city;
        String district = res.senderInfo.area == null ? "" : res.senderInfo.area;
        pickAddressDetailText.setText(province + city + district + res.senderInfo.addressDetail);

        // Shows name and phone, or whichever one is present. When both are null the previous text
        // stays.
        if (res.senderInfo.userName != null) {
            if (res.senderInfo.phone != null) {
                pickContactText.setText(res.senderInfo.userName + " " + res.senderInfo.phone);
            } else {
                pickContactText.setText(res.senderInfo.userName);
            }
        } else if (res.senderInfo.phone != null) {
            pickContactText.setText(res.senderInfo.phone);
        }

        boolean inDelivery = false;
        //判断是否配送中：有到达而未离开的
        for (ReceiveAddressDescribe address : res.receiverInfoList) {
            if (address.hasArrived && !address.hasLeft) {
                inDelivery = true;
                break;
            }
        }

        // Rows become selectable only after the sender has left, delivery times follow needShow,
        // and inDelivery switches the adapter's arrived-only mode.
        adapter.setSelectable(res.senderInfo.hasLeft);
        adapter.setShowDeliveryTime(needShow);
        adapter.setArrivedOnlyMode(inDelivery);

        // Refilling in place keeps the instance the adapter was built with, and
        // notifyDataSetChanged then redraws every row.
        receiverList.clear();
        receiverList.addAll(res.receiverInfoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads on every resume, but only while ActivityMain.currentTab equals 2.
     */
    @Override public void onResume() {
        super.onResume();
        if (ActivityMain.currentTab == 2) {
            loadData();
        }
    }

    /**
     * The presenter must already be injected here, or this call throws NullPointerException. The
     * refresh is requested before view creation is delegated to the superclass.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        presenter.refresh();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * When the last delivery has just finished (allCompleted), this shows the empty state and
     * opens the detail screen for that task number instead of reloading. It then clears both flags
     * so this happens only once. Otherwise it just refreshes.
     */
    @Override public void showLoading() {
        if (allCompleted) {
            showEmpty(getString(R.string.empty_order_hall));
            if (missionDetail != null && missionDetail.taskInfo != null) {
                Intent intent = new Intent(getActivity(), ActivityMissionDetail.class);
                intent.putExtra("mission_task_no", missionDetail.taskInfo.taskNo);
                startActivity(intent);
                allCompleted = false;
                hasData = false;
            }
        } else {
            presenter.refresh();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_mission_center;
    }

    /**
     * Looks up the layout's views and wires click handlers for the network-retry, arrive and leave
     * buttons. Pull-to-refresh starts disabled; showContent and showEmpty enable it and point it
     * at whichever view is visible.
     */
    public void bindViews(View view) {
        emptyView = view.findViewById(R.id.empty_mission_list);
        emptyImage = (ImageView) view.findViewById(R.id.iv_common_empty);
        emptyTipText = (TextView) view.findViewById(R.id.tv_common_empty_tip);
        networkErrorText = (TextView) view.findViewById(R.id.tv_common_network_error);
        noNetworkView = view.findViewById(R.id.error_no_network);
        refreshNetworkButton = view.findViewById(R.id.btn_refresh_network_error);
        refreshNetworkButton.setOnClickListener(this);
        contentScrollView = view.findViewById(R.id.scrollview);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerview);
        swipeLayout = (FixedSwipeToLoadLayout) view.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setTargetView(recyclerView);
        swipeLayout.setSwipeStyle(FixedSwipeToLoadLayout.STYLE_ABOVE);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshHeaderView(RefreshHeaderFactory
                .create(getActivity().getLayoutInflater(), swipeLayout));
        swipeLayout.setRefreshEnabled(false);

        pickingStubView = view.findViewById(R.id.view_stub_1);
        readyStubView = view.findViewById(R.id.view_stub_2);
        arriveButtonStub = view.findViewById(R.id.vs_arrive_btn);
        leaveButtonStub = view.findViewById(R.id.vs_leave_btn);

        missionStatusText = (TextView) view.findViewById(R.id.tv_mission_status);
        pickTimeText = (TextView) view.findViewById(R.id.tv_pick_time);
        sendInfoText = (TextView) view.findViewById(R.id.tv_send_info);
        missionIdText = (TextView) view.findViewById(R.id.tv_mission_id);
        missionTimeText = (TextView) view.findViewById(R.id.tv_mission_time);
        pickTimeView = view.findViewById(R.id.pick_time_view);
        locateView = view.findViewById(R.id.locate);
        callView = view.findViewById(R.id.call);
        pickAddressText = (TextView) view.findViewById(R.id.tv_pick_address);
        pickAddressDetailText = (TextView) view.findViewById(R.id.tv_pick_address_detail);
        pickContactText = (TextView) view.findViewById(R.id.pick_contact);
        leaveImage = (ImageView) view.findViewById(R.id.img_leave);
        pickImage = (ImageView) view.findViewById(R.id.img_pick);

        pickTimeEndText = (TextView) view.findViewById(R.id.tv_pick_time_end);
        pickDateEndText = (TextView) view.findViewById(R.id.tv_pick_date_end);

        arrivePickPlaceText = (TextView) view.findViewById(R.id.arrive_pick_place);

        pickDateStartText = (TextView) view.findViewById(R.id.tv_pick_date_start);
        pickTimeStartText = (TextView) view.findViewById(R.id.tv_pick_time_start);

        pickTimeStartContainer = view.findViewById(R.id.container_pick_time_start);
        pickTimeEndContainer = view.findViewById(R.id.container_pick_time_end);

        leavePickPlaceText = (TextView) view.findViewById(R.id.leave_pick_place);

        leaveButton = view.findViewById(R.id.btn_leave);
        arriveButton = view.findViewById(R.id.btn_arrive);

        leaveButton.setOnClickListener(this);
        arriveButton.setOnClickListener(this);
    }

    /**
     * Pairs with the register call in setupViews, so the bus stops delivering reload events to a
     * destroyed fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A NEW event refreshes. A CANCEL event refreshes and opens the detail screen for the event's
     * task number. Any other type, or a null event, is ignored.
     */
    @Subscribe
    public void onReloadMissionList(EventReloadUnPickMissionList msg) {
        if (msg != null) {
            String type = msg.taskOperateType;
            if (TextUtils.equals("NEW", type)) {
                getPresenter().refresh();
            } else if (TextUtils.equals("CANCEL", type)) {
                getPresenter().refresh();
                Intent intent = new Intent(getActivity(), ActivityMissionDetail.class);
                intent.putExtra("mission_task_no", msg.taskNo);
                startActivity(intent);
            }
        }
    }

    /**
     * Check-ins always carry a fresh position: the request gets the callback's coordinates before
     * presenter.checkCard is called. If location fails, nothing is sent and a toast asks the user
     * to check location permission. The cached flag and the place names from the callback are not
     * used.
     */
    public void locateAndSubmitCheck(final CheckRequest request) {

        XgLocationManager.getInstance().requestLocation(getActivity(),
                new XgLocationManager.LocationCallback() {
                    @Override public void onLocationSuccess(double latitude, double longitude,
                                                            String province, String city,
                                                            String district, boolean isCached) {
                        request.setDriverLatitude(latitude);
                        request.setDriverLongitude(longitude);
                        presenter.checkCard(request);
                    }

                    @Override public void onLocationFailed(int errorCode) {
                        showToast("定位失败，请检查定位权限是否打开！");
                    }
                });
    }

    /**
     * Registers for bus events, binds views and sets up the title bar, then creates the receiver
     * list and adapter that showMissionDetail later fills.
     */
    @Override public void setupViews(View rootView) {
        EventBus.getDefault().register(this);
        bindViews(rootView);
        setTitle(R.string.mission_center);
        setTitleBackgroundColor(R.color.white);
        setRightText(getString(R.string.mission_history));
        initTitleBar();

        receiverList = new LinkedList<>();
        adapter = new AddressAdapter(receiverList, getActivity());
        adapter.setPhoneCallListener(new AddressAdapter.PhoneCallListener() {
            @Override public void onCall(String phone) {
                UiUtil.showConfirmCallDialog(context, R.string.call_receiver_phone, phone);
            }
        });
        // Tapping a receiver opens the map at its coordinates with the joined address text and the
        // value 2. The sender's locate button passes 1 instead.
        adapter.setSelectListener(new AddressAdapter.AddressSelectListener() {
            @Override public void onSelect(ReceiveAddressDescribe entity) {

                String province = entity.province == null ? "" : entity.province;
                String city = entity.city == null ? "" : entity.city;
                String district = entity.area == null ? "" : entity.area;
                ActivityMapMission.start(getActivity(), entity.latitude, entity.longitude, province
                        + city + district + entity.addressDetail, 2);
            }
        });
        // Receiver check-ins need a loaded mission with a sender addressId, although the request
        // itself uses the receiver's subTaskId and the current task number.
        adapter.setOperationListener(new AddressAdapter.AddressOperationListener() {
            @Override public void onOperate(int option, ReceiveAddressDescribe entity) {
                if (missionDetail == null || missionDetail.senderInfo == null
                        || missionDetail.taskInfo == null
                        || missionDetail.senderInfo.addressId == null) {
                    return;
                }
                CheckRequest request = new CheckRequest(entity.subTaskId, missionDetail.taskInfo.taskNo,
                        option, 1);
                locateAndSubmitCheck(request);
            }
        });
        locateView.setOnClickListener(this);
        callView.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        // Made focusable and focused here. showContent requests focus for it again each time
        // content is shown.
        focusView = rootView.findViewById(R.id.focus_me);
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
    }

    /**
     * Also used by the bus handler. It returns the injected field, which is null before injection.
     */
    public CurrentMissionPresenter getPresenter() {
        return presenter;
    }

    @Override protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * locate needs non-zero sender coordinates, and call needs a non-empty sender phone. Arrive
     * and leave send a CheckRequest for the sender address through locateAndSubmitCheck, with 0,0
     * and 1,1 as the last two arguments.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locate:
                if (missionDetail != null && missionDetail.senderInfo != null
                        && missionDetail.senderInfo.latitude != 0.0
                        && missionDetail.senderInfo.longitude != 0.0) {
                    String province = missionDetail.senderInfo.province == null ? ""
                            : missionDetail.senderInfo.province;
                    String city = missionDetail.senderInfo.city == null ? ""
                            : missionDetail.senderInfo.city;
                    String district = missionDetail.senderInfo.area == null ? ""
                            : missionDetail.senderInfo.area;
                    ActivityMapMission.start(getActivity(), missionDetail.senderInfo.latitude,
                            missionDetail.senderInfo.longitude,
                            province + city + district + missionDetail.senderInfo.addressDetail, 1);
                }
                break;

            case R.id.call:
                if (missionDetail != null && missionDetail.senderInfo != null
                        && missionDetail.senderInfo.phone != null
                        && !missionDetail.senderInfo.phone.equals("")) {
                    UiUtil.showConfirmCallDialog(context, R.string.call_receiver_phone,
                            missionDetail.senderInfo.phone);
                }
                break;

            // These branches expect missionDetail with senderInfo and taskInfo already loaded. If
            // the sender addressId is null, nothing is sent.
            case R.id.btn_arrive:
                if (missionDetail.senderInfo.addressId != null) {
                    CheckRequest request = new CheckRequest(missionDetail.senderInfo.addressId,
                            missionDetail.taskInfo.taskNo, 0, 0);
                    locateAndSubmitCheck(request);
                }
                break;

            case R.id.btn_leave:
                if (missionDetail.senderInfo.addressId != null) {
                    CheckRequest request = new CheckRequest(missionDetail.senderInfo.addressId,
                            missionDetail.taskInfo.taskNo, 1,
                            1);
                    locateAndSubmitCheck(request);
                }
                break;

            case R.id.titlebar_right_text:
                Intent intent = new Intent(getActivity(), ActivityFinishedMissionList.class);
                startActivity(intent);
                break;

            case R.id.btn_refresh_network_error:
                presenter.refresh();
                break;

            default:
                break;
        }
    }

    /**
     * Stops the spinner first. For codes that isAuthError accepts, it only starts the
     * service-phone call. Other errors show a toast, and the screen changes only when no valid
     * data is showing.
     */
    @Override public void showError(int errorCode, String errorMessage) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (isAuthError(errorCode)) {
            ServiceCallHelper.callServicePhone(context);
        } else {
            if (errorCode == ExceptionHandle.ERROR.NETWORK_ERROR) {
                showToast(R.string.network_exception, R.string.load_mission_list_failed);
            } else {
                showToast(errorMessage);
            }

            if (!hasData) {
                swipeLayout.setRefreshEnabled(false);
                // These listed codes show an empty state with the server message. showEmpty turns
                // pull-to-refresh back on, while the network-error view leaves it off, so the
                // retry button is the way back.
                if (errorCode == 20103
                        || errorCode == 20600
                        || errorCode == 20101
                        || errorCode == 20100
                        || errorCode == 20200) {
                    showEmpty(errorMessage);
                } else {
                    showNetworkError();
                }
            }
        }
    }

    /**
     * True when either ServiceCallHelper code check matches.
     */
    private boolean isAuthError(int errorCode) {
        return ServiceCallHelper.isCode20500(errorCode)
                || ServiceCallHelper.isCode20600(errorCode);
    }

    /**
     * Makes the scroll view the pull-to-refresh target so pulling on content reloads, hides the
     * empty and error views, and returns focus to focusView.
     */
    public void showContent() {
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setTargetView(contentScrollView);
        contentScrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        focusView.requestFocus();
    }

    /**
     * Leaves the swipe layout untouched, so callers decide whether refresh stays enabled.
     */
    @Override public void showNetworkError() {
        contentScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the message as the empty text and makes the empty view the refresh target, so a pull on
     * the empty screen reloads.
     */
    private void showEmpty(String errorMessage) {
        contentScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setTargetView(emptyView);
        emptyTipText.setText(errorMessage);
        emptyImage.setImageResource(R.drawable.icon_empty_picking_list);
    }

    /**
     * Retry and pull-to-refresh both just ask the presenter to reload, and the result arrives in
     * showMissionDetail or showError.
     */
    @Override public void onRetry() {
        presenter.refresh();
    }

    @Override public void onRefresh() {
        presenter.refresh();
    }

    MyRecyclerView recyclerView;
    FixedSwipeToLoadLayout swipeLayout;

    View emptyView;
    ImageView emptyImage;
    TextView emptyTipText;
    TextView networkErrorText;
    View noNetworkView;
    View refreshNetworkButton;
    View contentScrollView;

    /**
     * showMissionDetail toggles these as a pair, so exactly one of them is visible.
     */
    View pickingStubView;
    View readyStubView;

    /**
     * Arrive and leave button containers. At most one is visible at a time.
     */
    View arriveButtonStub;
    View leaveButtonStub;
    /**
     * Pickup time block. It is hidden only when the sender has not arrived, has no driving time,
     * and needShow is false.
     */
    View pickTimeView;
}
