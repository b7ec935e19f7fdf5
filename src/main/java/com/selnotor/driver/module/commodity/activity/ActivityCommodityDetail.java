/*
 * Shows one commodity's details and lets the user pick it. initView binds the views, sets up a
 * RecyclerView over an empty list, then asks the presenter to load the id taken from the intent,
 * or shows the empty view when no id was passed. onDetailLoaded fills the item rows, sizes the
 * list to its row count, and either keeps the package number for picking or disables the pick
 * button. A pick success shows a toast, posts EventJumpToScan and closes the screen. Load errors
 * switch to the error view, which retries through onRetry with the same id.
 */
package com.selnotor.driver.module.commodity.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventJumpToScan;
import com.selnotor.driver.net.Response.CommodityDetailResponse;
import com.selnotor.driver.net.Response.Operator;
import com.selnotor.driver.view.MyCoustomItemView;

import mvp.BasePresenter;

import adapter.CommodityDetailAdapter;

import component.ActivityComponent;

import contract.CommodityDetailView;

import commodity.CommodityDetailPresenter;

import util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
public class ActivityCommodityDetail extends TbbBaseBindPresentActivity implements CommodityDetailView {
    /**
     * Callers must put the commodity id under this key; initView reads it once.
     */
    public static String idExtraKey = "id";
    @BindView(R.id.index)
    MyCoustomItemView index;
    @BindView(R.id.name)
    MyCoustomItemView name;
    @BindView(R.id.weight)
    MyCoustomItemView weight;
    @BindView(R.id.driver_name)
    MyCoustomItemView driverName;
    @BindView(R.id.seller_name)
    MyCoustomItemView sellerName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pick)
    TextView pick;


    @SuppressWarnings("WeakerAccess")
    CommodityDetailPresenter presenter;


    private CommodityDetailAdapter adapter;
    private String commodityId;
    private int pickQuantity;
    private String packageNo;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        appComponent.injectCommodityDetail(this);
    }

    public CommodityDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void initView(View view) {
        // Runs the generated ActivityCommodityDetail_ViewBinding, which also wires the pick click.
        ButterKnife.bind(this);
        setTitle("商品详情");
        // The adapter starts empty and receives the real rows through setData once the detail
        // arrives.
        LinkedList<Operator> data = new LinkedList<>();
        adapter = new CommodityDetailAdapter(data);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        });
        // Fixed size holds because the height is set explicitly from the row count in
        // setRecyclerHeight; nested scrolling is off so the outer layout scrolls the list.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Configured before the load so showEmptyView and the later state switches have an empty
        // state ready.
        setEmptyView(R.drawable.icon_empty_order_hall, " ");

        commodityId = getIntent().getStringExtra(idExtraKey);

        // Without an id no request is made and the screen stays on the empty view.
        if (commodityId != null) {
            presenter.loadCommodityDetail(commodityId);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onRetry() {
        presenter.loadCommodityDetail(commodityId);
    }

    @Override
    public void onDetailLoaded(CommodityDetailResponse data) {
        // A null response or null list still shows the content view, with only the index row
        // filled from commodityId.
        if (data != null && data.list != null) {
            setRecyclerHeight(data.list.size());
            adapter.setData(data.list);
            name.setRightTv(data.productName);
            // Weight and unit are joined with no space, e.g. "12" and "kg" give "12kg"; a null or
            // empty weight hides the row.
            if (data.actuallyWeight != null && !data.actuallyWeight.equals("")) {
                weight.setRightTv(data.actuallyWeight + data.unit);
                weight.setVisibility(View.VISIBLE);
            } else {
                weight.setVisibility(View.GONE);
            }
            sellerName.setRightTv(data.shopName);
            driverName.setRightTv(data.driverName);
            index.setRightTv(data.packageNo);

            // A non-null package number is kept for the pick request; a null one disables pick and
            // switches its label to the no-need-to-pick text.
            if (data.packageNo != null) {
                packageNo = data.packageNo;
            } else {
                pick.setEnabled(false);
                pick.setText(R.string.no_need_pick);
            }

            showContentView();
        } else {
            index.setRightTv(commodityId);
            showContentView();
        }
    }

    //根据listsize计算recyclerview的高度
    private void setRecyclerHeight(int size) {
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        // Each row gets 40dp, e.g. 3 rows give dip2px(this, 120) pixels; this height must match
        // the adapter's row height or rows are clipped or gaps appear.
        params.height = DisplayUtil.dip2px(this, size * 40);
        rv.setLayoutParams(params);
    }

    @Override
    public void onRequestError(ExceptionHandle.ResponseThrowable e) {
        showErrorView(e);
        // The error view replaces the content and a toast also shows the server message.
        Toast.makeText(this, e.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPickSuccess(Object o) {
        showToast(R.string.pick_success);
        // Posts the event before finish so listeners can react while this screen closes.
        EventBus.getDefault().post(new EventJumpToScan());
        finish();
    }

    @Override
    public void onPickError(ExceptionHandle.ResponseThrowable e) {
        // A failed pick only shows the message; the screen stays open for another try.
        showMessage(e.errorMessage);
    }

    @OnClick
    public void onViewClicked() {
        // The quantity is turned into a String by concatenating it with "".
        presenter.pickCommodity(packageNo, pickQuantity + "");
    }
}
