/*
 * Shows one mission's detail to a driver. initView looks up the views, attaches the injected
 * presenter, builds the receiver address list and asks the presenter to load the task number
 * passed in the launching Intent. The presenter reports back through showMissionDetail,
 * showNetworkError or showActionError, which switch between the content, network-error and empty
 * views. The loaded response is kept in missionDetail so the locate and call buttons can act on
 * the sender. receiverAddressList is the list the adapter draws, and it is refilled in place on
 * each load.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import com.selnotor.driver.view.MyRecyclerView;

import adapter.ReceiverAddressAdapter;

import app.view.MissionActionView;

import app.mission.MissionDetailPresenter;

import app.util.DateFormatter;

import component.ActivityComponent;

import mvp.BasePresenter;

import java.util.LinkedList;

public class ActivityMissionDetail extends TbbBaseBindPresentActivity<BasePresenter> implements View.OnClickListener, MissionActionView {

    private static final String TAG = ActivityMissionDetail.class.getSimpleName();
    /**
     * Read from the Intent extra "mission_task_no" in initView. The refresh button reuses it to
     * reload the same mission.
     */
    String         missionTaskNo;
    /**
     * The last non-null response passed to showMissionDetail. It stays null until a load arrives,
     * so the click handlers check it before use.
     */
    MissionDetailResponse missionDetail;

    ImageView imgPick;

    ImageView imgLeave;
    TextView tvArrivePickPlace;
    TextView tvPickAddress;
    TextView tvPickContact;

    /**
     * Injected field, used by initView without a null check: it calls attachView and then
     * loadDetail on it.
     */
    MissionDetailPresenter presenter;

    View refreshButton;
    View scrollView;
    View errorNoNetworkView;
    TextView tvMissionStatus;
    TextView tvMissionId;
    TextView tvMissionTime;
    View locateView;
    View callView;
    TextView tvSendInfo;
    View headStatusView;
    View pickTimeView;
    View pickTimeStartContainer;
    View pickTimeEndContainer;
    TextView tvPickTimeStart;
    TextView tvPickDateStart;
    TextView tvPickTimeEnd;
    TextView tvPickDateEnd;
    TextView tvPickAddressDetail;

    MyRecyclerView recyclerView;
    ReceiverAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_detail;
    }

    /**
     * The content and network-error views are exclusive: this method and showNetworkError each
     * show one and hide the other.
     */
    public void showContentView() {
        scrollView.setVisibility(View.VISIBLE);
        errorNoNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        scrollView.setVisibility(View.GONE);
        errorNoNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        imgLeave = (ImageView) findViewById(R.id.img_leave);
        imgPick = (ImageView) findViewById(R.id.img_pick);

        // The view is attached before loadDetail is called at the end of initView, so the
        // presenter has a view ready for its result callbacks.
        presenter.attachView(this);
        refreshButton = findViewById(R.id.btn_refresh_network_error);
        refreshButton.setOnClickListener(this);
        scrollView = findViewById(R.id.scrollview);
        errorNoNetworkView = findViewById(R.id.error_no_network);

        tvMissionStatus = (TextView) findViewById(R.id.tv_mission_status);
        headStatusView = findViewById(R.id.head_status);
        setTitle(R.string.mission_detail);
        tvMissionId = (TextView) findViewById(R.id.tv_mission_id);
        tvMissionTime = (TextView) findViewById(R.id.tv_mission_time);

        locateView = findViewById(R.id.locate);
        callView = findViewById(R.id.call);
        callView.setOnClickListener(this);
        locateView.setOnClickListener(this);
        tvSendInfo = (TextView) findViewById(R.id.tv_send_info);

        pickTimeView = findViewById(R.id.pick_time_view);
        pickTimeStartContainer = findViewById(R.id.container_pick_time_start);
        pickTimeEndContainer = findViewById(R.id.container_pick_time_end);

        tvPickTimeStart = (TextView) findViewById(R.id.tv_pick_time_start);
        tvPickDateStart = (TextView) findViewById(R.id.tv_pick_date_start);
        tvPickTimeEnd = (TextView) findViewById(R.id.tv_pick_time_end);
        tvPickDateEnd = (TextView) findViewById(R.id.tv_pick_date_end);
        tvArrivePickPlace = (TextView) findViewById(R.id.arrive_pick_place);
        tvPickAddress = (TextView) findViewById(R.id.tv_pick_address);
        tvPickAddressDetail = (TextView) findViewById(R.id.tv_pick_address_detail);
        tvPickContact = (TextView) findViewById(R.id.pick_contact);

        // Per-row actions for the receiver list. Tapping call opens a confirmation dialog for that
        // receiver's phone.
        ReceiverAddressAdapter.OnCallClickListener callClickListener = new ReceiverAddressAdapter.OnCallClickListener() {
            @Override
            public void onClick(ReceiveAddressDescribe describe) {
                UiUtil.showConfirmCallDialog(ActivityMissionDetail.this, R.string.call_receiver_phone_driver, describe.phone);
            }
        };
        ReceiverAddressAdapter.OnLocateClickListener locateClickListener = new ReceiverAddressAdapter.OnLocateClickListener() {
            @Override
            public void onClick(ReceiveAddressDescribe describe) {
                // A null province, city or area becomes an empty string, so a missing part adds
                // nothing to the joined address. For example, a null province with city "A" and
                // area "B" gives "AB" followed by the detail. This passes 2 as the last map
                // argument, while the sender locate button passes 1.
                String provice = describe.province == null ? "" : describe.province;
                String city = describe.city == null ? "" : describe.city;
                String area = describe.area == null ? "" : describe.area;
               ActivityMapMission.start(ActivityMissionDetail.this, describe.latitude, describe.longitude, provice + city + area +
                        describe.addressDetail, 2);
            }
        };
        // The list is created once and handed to the adapter. showMissionDetail clears and refills
        // this same instance, so replacing it later would leave the adapter drawing the old list.
        receiverAddressList = new LinkedList<>();

        adapter = new ReceiverAddressAdapter(receiverAddressList, this);
        adapter.setOnCallClickListener(callClickListener);
        adapter.setOnLocateClickListener(locateClickListener);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off for this list, which sits inside the page's scroll view.
        recyclerView.setNestedScrollingEnabled(false);

        // Making the header focusable lets showMissionDetail call requestFocus on it after each
        // load.
        headStatusView.setFocusable(true);
        headStatusView.setFocusableInTouchMode(true);

        // If the extra is absent, missionTaskNo is null and that null is passed on to loadDetail
        // as is.
        missionTaskNo = getIntent().getStringExtra("mission_task_no");
        presenter.loadDetail(missionTaskNo);
    }

    @Override
    public BasePresenter createPresenter() {
        // No base presenter is made here. This screen works through the injected
        // MissionDetailPresenter field instead.
        return null;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * The backing list shared with the adapter; see initView.
     */
    LinkedList<ReceiveAddressDescribe> receiverAddressList;

    /**
     * Refresh reloads the same task number. Locate and call act on the sender of the last loaded
     * mission and show a toast when the needed data is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh_network_error:
                presenter.loadDetail(missionTaskNo);
                break;
            case R.id.locate:
                // A latitude or longitude of exactly 0 counts as missing, so the map opens only
                // when both values are non-zero.
                if (missionDetail != null && missionDetail.senderInfo != null && missionDetail.senderInfo.latitude != 0 && missionDetail.senderInfo.longitude != 0) {
                    String provice = missionDetail.senderInfo.province == null ? "" : missionDetail.senderInfo.province;
                    String city = missionDetail.senderInfo.city == null ? "" : missionDetail.senderInfo.city;
                    String area = missionDetail.senderInfo.area == null ? "" : missionDetail.senderInfo.area;
                    ActivityMapMission.start(this, missionDetail.senderInfo.latitude, missionDetail.senderInfo.longitude, provice + city + area +
                            missionDetail.senderInfo.addressDetail, 1);
                } else {
                    showToast("没有相应地址");
                }
                break;

            case R.id.call:
                // An empty phone string is treated the same as null.
                if (missionDetail != null && missionDetail.senderInfo != null && missionDetail.senderInfo.phone != null && !missionDetail.senderInfo.phone.equals("")) {
                    UiUtil.showConfirmCallDialog(this, R.string.call_receiver_phone_driver, missionDetail.senderInfo.phone);
                } else {
                    showToast("没有手机号");
                }
                break;
        }
    }

    @Override
    public void showMissionDetail(MissionDetailResponse missionDetail) {
        // A null response shows a toast and the empty view. It returns before missionDetail or any
        // widget is touched, so the earlier data stays in place.
        if (missionDetail == null) {
            showToast("司机认为单号不存在");
            showEmptyView(R.drawable.icon_empty_picking_list, "司机认为单号不存在");
            return;
        }
        this.missionDetail = missionDetail;

        if (missionDetail.taskInfo != null) {
            tvMissionId.setText(missionDetail.taskInfo.taskNo);
            if (missionDetail.taskInfo.dispatchOrderTime != null) {
                tvMissionTime.setText(DateFormatter.formatFullDateTime(missionDetail.taskInfo.dispatchOrderTime));
            } else {
                tvMissionTime.setText("");
            }
            String missionStatus;
            // Codes 0 to 5 map to status strings, and any other code gives blank text; for
            // example, 7 gives "". When taskInfo is null, the id, time and status views keep their
            // earlier text.
            switch (missionDetail.taskInfo.taskStatus) {
                case 0:
                    missionStatus = getString(R.string.mission_init);
                    break;
                case 1:
                    missionStatus = getString(R.string.mission_assign);
                    break;
                case 2:
                    missionStatus = getString(R.string.mission_ready);
                    break;
                case 3:
                    missionStatus = getString(R.string.mission_processing);
                    break;
                case 4:
                    missionStatus = getString(R.string.mission_finished);
                    break;
                case 5:
                    missionStatus = getString(R.string.mission_quit);
                    break;
                default:
                    missionStatus = "";
                    break;
            }
            tvMissionStatus.setText(missionStatus);
        }
        // The count suffix is added only when there is more than one receiver; for example, three
        // receivers give the send label followed by " (3)". With one receiver or none, the view
        // keeps its existing text.
        if(missionDetail.receiverInfoList != null && missionDetail.receiverInfoList.size() > 1){
            tvSendInfo.setText(getResources().getString(R.string.mission_send_msg) + " (" + missionDetail.receiverInfoList.size() + ")");
        }
        // isSended becomes true in either of two cases. The first is that the sender has arrived
        // or has a non-null, non-zero drivingTime. Failing that, the second is that any receiver
        // has a non-null, non-zero delivery begin or end time. It stays false when senderInfo is
        // null, because every check is inside that block.
        boolean isSended = false;
        if (missionDetail.senderInfo != null) {
            tvPickAddress.setText(missionDetail.senderInfo.addressName);
            String provice = missionDetail.senderInfo.province == null ? "" : missionDetail.senderInfo.province;
            String city = missionDetail.senderInfo.city == null ? "" : missionDetail.senderInfo.city;
            String area = missionDetail.senderInfo.area == null ? "" : missionDetail.senderInfo.area;
            tvPickAddressDetail.setText(provice + city + area + missionDetail.senderInfo.addressDetail);
            tvPickContact.setText(missionDetail.senderInfo.userName + " " + missionDetail.senderInfo.phone);

            if(missionDetail.senderInfo.hasArrived ||
                    (missionDetail.senderInfo.drivingTime != null && missionDetail.senderInfo.drivingTime != 0)){
                isSended = true;
            }else if (missionDetail.receiverInfoList != null) {
                for(ReceiveAddressDescribe describe : missionDetail.receiverInfoList){
                    if((describe.deliveryBeginTime != null && describe.deliveryBeginTime != 0) ||
                            (describe.deliveryEndTime != null && describe.deliveryEndTime != 0)){
                        isSended = true;
                        break;
                    }
                }
            }

            // The pick and leave icons use the gray drawable once that step is done and the white
            // one otherwise.
            if (missionDetail.senderInfo.hasArrived) {
                imgPick.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gray_qu));
            }else {
                imgPick.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_qu));
            }

            if (missionDetail.senderInfo.hasLeft) {
                imgLeave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gray_li));
            }else {
                imgLeave.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_li));
            }

            // The pick-time area has three cases. If the sender has arrived, it shows the arrival
            // time, plus the leave time when the leave conditions hold. If the sender has departed
            // without arriving, it shows drivingTime with the booked-pickup label when arriveTime
            // is null or 0, and arriveTime otherwise. In all other cases, it is shown empty when
            // isSended is true and hidden when false.
            if (missionDetail.senderInfo.hasArrived) {
                pickTimeView.setVisibility(View.VISIBLE);
                pickTimeStartContainer.setVisibility(View.VISIBLE);
                // A null or 0 arrival time hides the start row that was just made visible, and
                // leaves the label text unchanged.
                if (missionDetail.senderInfo.arriveTime == null || missionDetail.senderInfo.arriveTime == 0) {
                    pickTimeStartContainer.setVisibility(View.GONE);
                } else {
                    tvPickTimeStart.setText(DateFormatter.formatShortTime(missionDetail.senderInfo.arriveTime));
                    tvPickDateStart.setText(DateFormatter.formatShortDate(missionDetail.senderInfo.arriveTime));
                    tvArrivePickPlace.setText(R.string.mission_arrive_pick);
                }

                // The leave row needs hasLeft plus a non-null, non-zero leaveTime. For example,
                // hasLeft true with leaveTime 0 keeps the row hidden.
                if (!missionDetail.senderInfo.hasLeft || missionDetail.senderInfo.leaveTime == null || missionDetail.senderInfo.leaveTime == 0) {
                    pickTimeEndContainer.setVisibility(View.GONE);
                } else {
                    pickTimeEndContainer.setVisibility(View.VISIBLE);
                    tvPickTimeEnd.setText(DateFormatter.formatShortTime(missionDetail.senderInfo.leaveTime));
                    tvPickDateEnd.setText(DateFormatter.formatShortDate(missionDetail.senderInfo.leaveTime));
                }
            }else if(missionDetail.senderInfo.drivingTime != null && missionDetail.senderInfo.drivingTime != 0){
                // 出发
                pickTimeView.setVisibility(View.VISIBLE);
                pickTimeStartContainer.setVisibility(View.VISIBLE);

                if(missionDetail.senderInfo.arriveTime == null || missionDetail.senderInfo.arriveTime == 0 ){
                    tvArrivePickPlace.setText(R.string.mission_book_qu);
                    tvPickTimeStart.setText(DateFormatter.formatShortTime(missionDetail.senderInfo.drivingTime));
                    tvPickDateStart.setText(DateFormatter.formatShortDate(missionDetail.senderInfo.drivingTime));

                }else{
                    tvPickTimeStart.setText(DateFormatter.formatShortTime(missionDetail.senderInfo.arriveTime));
                    tvPickDateStart.setText(DateFormatter.formatShortDate(missionDetail.senderInfo.arriveTime));
                }
                pickTimeEndContainer.setVisibility(View.GONE);
            }else{
                // No arrival or departure time exists yet. The area stays visible but empty if
                // some receiver delivery has a time, and is hidden otherwise.
                if(isSended){
                    pickTimeView.setVisibility(View.VISIBLE);
                    pickTimeEndContainer.setVisibility(View.GONE);
                    pickTimeStartContainer.setVisibility(View.GONE);

                }else{
                    pickTimeView.setVisibility(View.GONE);

                }
            }
        }

        // The adapter flags are set before the list is refilled and notifyDataSetChanged runs, so
        // the rows are bound with the current state. The adapter's action flag is set to false on
        // this screen.
        adapter.setHasLeft(missionDetail.senderInfo != null && missionDetail.senderInfo.hasLeft);

        adapter.setHasSended(isSended);
        adapter.setActionEnabled(false);
        // The shared list is cleared and refilled in place because the adapter holds this
        // instance. A null receiver list leaves it empty.
        receiverAddressList.clear();
        if (missionDetail.receiverInfoList != null) {
            receiverAddressList.addAll(missionDetail.receiverInfoList);
        }
        adapter.notifyDataSetChanged();

        // Focus moves to the header after the list is refilled, and then the content view replaces
        // any error view.
        headStatusView.requestFocus();
        showContentView();
    }

    @Override
    public void showActionError(String msg, int msgCode) {
        showToast(msg);
        if (msgCode == 20103 || msgCode == 20600 || msgCode == 20101 || msgCode == 20100 || msgCode == 20200) {
            showEmptyView(R.drawable.icon_empty_picking_list, msg);
        }else {
            showNetworkError();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startActivity(new Intent(this, ActivityFinishedMissionList.class));
    }
}
