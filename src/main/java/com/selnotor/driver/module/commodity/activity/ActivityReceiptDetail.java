/*
 * Shows one receipt for the sub-task whose id arrives as the intent extra "subTaskId". initViews
 * passes that id to the injected ReceiptPresenter, which answers through showReceiptDetail or
 * onRequestError. showReceiptDetail stores the response, fills the address, count and money
 * fields, picks the action area from the first order's signStatus, and loads all orders into the
 * expandable list with each group opened. The click handlers read the stored response to open the
 * map, a call dialog, the delivered or not-delivered commit screens, or the gathering screen. A
 * PaySuccess event, a retry, or an OK result for request codes 1 to 3 each reload the same
 * sub-task, so the screen is always redrawn from fresh data.
 */
package com.selnotor.driver.module.commodity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.PaySuccess;
import com.selnotor.driver.module.account.activity.ActivityGathering;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityMapMission;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredCommitInfo;
import com.selnotor.driver.net.Response.CommodityInfo;
import com.selnotor.driver.net.Response.Order;
import com.selnotor.driver.net.Response.ReceiptDetailResponse;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import com.selnotor.driver.view.CustomExpandableListView;

import mvp.BasePresenter;

import ui.ReceiptOrderAdapter;

import component.ActivityComponent;

import contract.ReceiptView;

import presentation.ReceiptPresenter;

import money.MoneyUtils;

import com.selnotor.cavalier.commonui.utils.UiUtil;

import logging.TrackLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:收款单详情界面
 */
public class ActivityReceiptDetail extends TbbBaseBindPresentActivity implements ReceiptView {

    @BindView(R.id.deliver_status)
    ImageView deliverStatus;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.list)
    CustomExpandableListView list;
    @BindView(R.id.num_order)
    TextView numOrder;
    @BindView(R.id.num_commodity)
    TextView numCommodity;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.commodity_money)
    TextView commodityMoney;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.deliver_view)
    View deliverView;
    @BindView(R.id.see_deliver_info)
    View seeDeliverInfo;
    @BindView(R.id.sender_address_index)
    TextView senderAddressIndex;
    @BindView(R.id.tv_paystatus)
    TextView tvPayStatus;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.actually)
    TextView actually;
    @BindView(R.id.index_actually)
    View indexActually;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.iv_receive_address)
    ImageView iv_receive_address;

    /**
     * Read once from the intent in initViews and reused by every reload path (refresh, onRetry,
     * onActivityResult).
     */
    private String subTaskId;

    /**
     * Null until the first successful load; onViewClicked checks it, and every helper it calls
     * relies on it being set.
     */
    private ReceiptDetailResponse receiptDetail;
    /**
     * Created once with an empty list so the list view has an adapter before data arrives; each
     * load swaps in the new order list.
     */
    private ReceiptOrderAdapter adapter;

    /**
     * Gives the base activity the injected presenter, which is only set after injectComponent has
     * run.
     */
    @Override
    public BasePresenter getPresenter() {
        return getPresenterImpl();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Filled by activityComponent.inject(this) in injectComponent.
     */
    @Inject
    ReceiptPresenter presenter;

    public ReceiptPresenter getPresenterImpl() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    protected void initViews(View view) {
        // ButterKnife.bind creates ActivityReceiptDetail_ViewBinding, which fills the @BindView
        // fields and wires the click handlers; every line below needs those fields set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Removing the group indicator hides the expand arrow, since groups are kept open rather
        // than toggled by the user.
        list.setGroupIndicator(null);
        List<Order> orderList = new ArrayList<>();
        adapter = new ReceiptOrderAdapter(orderList, this);
        list.setAdapter(adapter);
        // Returning true marks the click as handled, which stops the list from collapsing a group
        // when it is tapped; the groups opened in showReceiptDetail therefore stay open.
        list.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> true);
        setTitle("收款单详情");
        initEmptyView(R.drawable.icon_empty_order_hall, " ");
        subTaskId = getIntent().getStringExtra("subTaskId");
        TrackLogger.log("subTaskId", subTaskId);
        // Without a sub-task id there is nothing to request, so the failed state is shown at once
        // and no load is started.
        if (subTaskId != null) {
            presenter.loadReceiptDetail(subTaskId);
        } else {
            showLoadFailed();
        }
    }


    /**
     * Runs on each posted PaySuccess event (registered in initViews) and reloads, so a completed
     * payment updates the status area.
     */
    @Subscribe
    public void refresh(PaySuccess success) {
        presenter.loadReceiptDetail(subTaskId);
    }

    @Override
    public void showReceiptDetail(ReceiptDetailResponse receiptDetail) {
        this.receiptDetail = receiptDetail;
        senderAddressIndex.setText("送货地址");
        // Both branches show the same receiver text; only the icon's visibility depends on
        // customerGrade being exactly "1", and a null grade hides it.
        if (receiptDetail.customerGrade != null && receiptDetail.customerGrade.equals("1")) {
            receiveAddress.setText(receiptDetail.receiver);
            iv_receive_address.setVisibility(View.VISIBLE);
        } else {
            receiveAddress.setText(receiptDetail.receiver);
            iv_receive_address.setVisibility(View.GONE);
        }
        place.setText(receiptDetail.address);
        telephone.setText(receiptDetail.phone);
        contact.setText(receiptDetail.contact);
        // The count is the size of orderList, for example "共3条订单" for three orders.
        numOrder.setText("共" + receiptDetail.orderList.size() + "条订单");
        // Counts only commodities with a non-null, non-empty commodityId across all orders; for
        // two orders holding 3 and 2 items, one with an empty id, the total is 4.
        int commodityCount = 0;
        for (Order order : receiptDetail.orderList) {
            List<CommodityInfo> commodityInfos = order.commodityList;
            for (int i = 0; i < commodityInfos.size(); i++) {
                if (commodityInfos.get(i).commodityId != null && !commodityInfos.get(i).commodityId.equals("")) {
                    commodityCount += 1;
                }
            }
        }
        numCommodity.setText("共" + commodityCount + "项商品");
        // Amounts are held in hundredths and divided by 100. as a double before formatting, so a
        // stored 1250 reaches MoneyUtils.format as 12.5.
        express.setText("¥" + MoneyUtils.format(receiptDetail.express / 100.));
        commodityMoney.setText("¥" + MoneyUtils.format(receiptDetail.account / 100.));
        total.setText("¥" + MoneyUtils.format(receiptDetail.totalAccount / 100.));
        discount.setText("¥" + MoneyUtils.format(receiptDetail.discount / 100.));

        // The first order's signStatus drives the whole layout; with no order the default case
        // applies. 0 shows the deliver buttons. For 1 and 2, status 1 shows the received amount;
        // any other status shows the sign result in its own colour with a "待收款" link.
        switch (receiptDetail.orderList.isEmpty() ? -1 : receiptDetail.orderList.get(0).signStatus) {
            case 0:
                deliverView.setVisibility(View.VISIBLE);
                seeDeliverInfo.setVisibility(View.GONE);
                setActuallyVisible(false);
                break;
            case 1://正常收款
                if (receiptDetail.status == 1) {
                    deliverView.setVisibility(View.GONE);
                    seeDeliverInfo.setVisibility(View.GONE);
                    actually.setText("¥" + MoneyUtils.format(receiptDetail.receipts / 100.));
                    setActuallyVisible(true);
                } else {
                    deliverView.setVisibility(View.GONE);
                    seeDeliverInfo.setVisibility(View.VISIBLE);
                    tvPayStatus.setTextColor(Color.parseColor("#222222"));
                    tvPayStatus.setText("正常签收");
                    tvDetail.setText("待收款");
                    setActuallyVisible(false);
                }
                break;
            case 2://异常收款
                if (receiptDetail.status == 1) {
                    deliverView.setVisibility(View.GONE);
                    seeDeliverInfo.setVisibility(View.GONE);
                    actually.setText("¥" + MoneyUtils.format(receiptDetail.receipts / 100.));
                    setActuallyVisible(true);
                } else {
                    deliverView.setVisibility(View.GONE);
                    seeDeliverInfo.setVisibility(View.VISIBLE);
                    tvPayStatus.setTextColor(Color.parseColor("#FF4444"));
                    tvPayStatus.setText("异常签收");
                    tvDetail.setText("待收款");
                    setActuallyVisible(false);
                }
                break;
            // Only the received amount is hidden here; deliverView and seeDeliverInfo keep
            // whatever visibility they had from the layout or a previous load, including when the
            // order list is empty (-1).
            default:
                setActuallyVisible(false);
                break;
        }
        // The adapter must hold the new list before groups are expanded, so that each index
        // 0..size-1 names an existing group.
        adapter.setOrderList(receiptDetail.orderList);
        for (int i = 0; i < receiptDetail.orderList.size(); i++) {
            list.expandGroup(i);
        }
        // Replaces the loading or empty state with the filled layout once every field is set.
        showContent();
    }

    /**
     * Keeps the received amount and its label view in step so one is never shown without the
     * other.
     */
    private void setActuallyVisible(boolean b) {
        if (b) {
            actually.setVisibility(View.VISIBLE);
            indexActually.setVisibility(View.VISIBLE);
        } else {
            actually.setVisibility(View.GONE);
            indexActually.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestError(ExceptionHandle.ResponseThrowable responseThrowable) {
        // Codes 1, 40007 and 70000 show the same empty message and image instead of an error;
        // every other code goes to the base handleError.
        switch (responseThrowable.code) {
            case 1://无流水
            case 40007:
            case 70000:
                showEmptyMessage("该订单下无分拣流水", R.drawable.no_trade);
                break;
            default:
                handleError(responseThrowable);
                break;
        }
    }

    @OnClick({R.id.locate, R.id.call, R.id.un_deliver, R.id.deliver, R.id.tv_detail})
    public void onViewClicked(View view) {
        // The header shows before the receipt has come; until then its buttons have nothing to use.
        if (receiptDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.locate:
                showLocation();
                break;
            case R.id.call:
                callReceiver();
                break;
            case R.id.un_deliver:
                gotoCommitInfo(false);
                break;
            case R.id.deliver:
                gotoCommitInfo(true);
                break;
            case R.id.tv_detail:
                gotoGathering();
                break;
        }
    }

    /**
     * isNormal is true only when the first order's signStatus is 1. The address ids of all orders
     * are joined with commas and the trailing comma is cut, so ids 11 and 12 give "11,12".
     * totalAccount is passed in its stored hundredths unit, cast to int.
     */
    private void gotoGathering() {
        boolean isNormal = receiptDetail.orderList.get(0).signStatus == 1;
        StringBuffer addressId = new StringBuffer();
        for (Order o : receiptDetail.orderList) {
            addressId.append(o.addressId + ",");
        }
        if (addressId.toString().length() > 0) {
            addressId.delete(addressId.toString().length() - 1, addressId.toString().length());
        }
        ActivityGathering.start(this, addressId.toString(), (int) receiptDetail.totalAccount, isNormal);
    }

    /**
     * Builds the payload shared by both commit screens: payment needed, the expected amount in
     * stored hundredths cast to int, type 1, and the comma-joined address ids in subTaskIds. The
     * delivered screen starts with request code 1 and the not-delivered screen with code 2;
     * onActivityResult reloads after either returns RESULT_OK.
     */
    private void gotoCommitInfo(boolean isDeliver) {
        StringBuffer addressId = new StringBuffer("");
        ReceiveAddressDescribe receive = new ReceiveAddressDescribe();
        receive.needPay = true;
        receive.exceptPayment = (int) receiptDetail.totalAccount;
        for (Order o : receiptDetail.orderList) {
            addressId.append(o.addressId + ",");
        }

        // A non-empty buffer always ends with the comma added after the last id, so deleting the
        // final character leaves "a,b"; an empty order list leaves an empty string.
        if (addressId.toString().length() > 0) {
            addressId.delete(addressId.toString().length() - 1, addressId.toString().length());
        }

        receive.subTaskIds = addressId.toString();
        receive.type = 1;
        if (isDeliver) {
            Intent intent = new Intent(this, ActivityDeliveredCommitInfo.class);
            intent.putExtra("task_no", receiptDetail.taskNo);
            intent.putExtra("address_id", addressId.toString());
            intent.putExtra("receive", receive);
            startActivityForResult(intent, 1);

        } else {
            Intent intent = new Intent(this, ActivityNotDeliveredCommitInfo.class);
            intent.putExtra("task_no", receiptDetail.taskNo);
            intent.putExtra("address_id", addressId.toString());
            intent.putExtra("receive", receive);
            startActivityForResult(intent, 2);

        }
    }

    private void callReceiver() {
        // With a null or empty phone the tap does nothing and no dialog is shown.
        if (receiptDetail.phone != null && !receiptDetail.phone.equals("")) {
            UiUtil.showConfirmCallDialog(this, R.string.call_receiver_phone, receiptDetail.phone);
        }
    }

    private void showLocation() {
        // Passes the receipt's coordinates and address, plus the value 2, to the map screen.
        ActivityMapMission.start(this, receiptDetail.latitude, receiptDetail.longitude, receiptDetail.address, 2);
    }

    /**
     * Reloads with the same stored subTaskId that initViews read.
     */
    @Override
    public void onRetry() {
        presenter.loadReceiptDetail(subTaskId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, leave the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                    presenter.loadReceiptDetail(subTaskId);
                    break;
            }
        }
    }
}
