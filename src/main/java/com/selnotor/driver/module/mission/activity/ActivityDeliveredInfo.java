/*
 * Shows a delivery record that has already been submitted. On setup it asks DeliverInfoPresenter
 * for the record, using the task number and address id from the intent, and the presenter answers
 * through onDeliverInfoLoaded or onDeliverInfoFailed. A successful load fills a three-column image
 * grid, the remark and the price texts, then picks which payment panel is visible from needPay and
 * the record's source. Tapping an image opens the full-size viewer over all image URLs, and
 * onRetry repeats the same load.
 */
package com.selnotor.driver.module.mission.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.DeliverInfoResponse;
import com.selnotor.driver.net.Response.ImgUrl;
import com.selnotor.driver.view.SpaceItemDecoration;

import component.ActivityComponent;
import contract.DeliverInfoView;
import presenter.DeliverInfoPresenter;
import adapter.ImgUrlGridAdapter;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivityDeliveredInfo extends TbbBaseBindPresentActivity implements DeliverInfoView {
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.beiZhuContainer)
    View mBeiZhuContainer;
    @BindView(R.id.tv_prive)
    TextView tvPrice;
    @BindView(R.id.ll_need_pay)
    LinearLayout llNeedPay;
    @BindView(R.id.tv_prive_way)
    TextView tvPriceWay;
    @BindView(R.id.tv_prive_need)
    TextView tvPriveNeed;
    @BindView(R.id.tv_prive_really)
    TextView tvPriceReally;
    /**
     * Given to the grid adapter and refilled on each successful load.
     */
    private List<ImgUrl> imgUrls = new ArrayList<>();
    /**
     * Scratch list of plain URL strings, rebuilt on every image tap.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImgUrlGridAdapter adapter;
    @BindView(R.id.rl_need_not_pay)
    RelativeLayout rlNeedNotPay;

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectDeliveredInfo(this);
    }

    @Inject
    DeliverInfoPresenter presenter;

    public DeliverInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_info;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        initTitle();
        initImageGrid();
        // The grid is set up before loading, so the adapter already exists when the result
        // arrives.
        loadDeliverInfo();
    }

    private void initImageGrid() {

        adapter = new ImgUrlGridAdapter(this, imgUrls);
        adapter.setOnImageClickListener(new ImgUrlGridAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                imageUrls.clear();
                for (ImgUrl imgUrl : imgUrls) {
                    imageUrls.add(imgUrl.url);
                }
                String[] imageUrlArr = new String[imageUrls.size()];
                ActivityStoreImage.start(ActivityDeliveredInfo.this, imageUrls.toArray(imageUrlArr), position);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mRecyclerView.setAdapter(adapter);

    }

    private void loadDeliverInfo() {
        String taskNo = getIntent().getStringExtra("task_no");
        String addressId = getIntent().getStringExtra("address_id");
        // The address_id extra must hold a decimal integer string for parseInt.
        getPresenter().loadDeliverInfo(taskNo, Integer.parseInt(addressId));
    }

    private void initTitle() {
        setTitle(R.string.deliver);
    }


    @Override
    public void onDeliverInfoLoaded(DeliverInfoResponse mSuccessResponse) {
        // The list is cleared before refilling, so a retry does not duplicate images.
        imgUrls.clear();
        imgUrls.addAll(mSuccessResponse.list);
        // A null or empty remark hides the remark container; any other text shows it.
        if(mSuccessResponse.remark==null||mSuccessResponse.remark.equals("")){
            mBeiZhuContainer.setVisibility(View.GONE);
        }
        else{
            mBeiZhuContainer.setVisibility(View.VISIBLE);
        }
        tvRemark.setText(mSuccessResponse.remark);
        adapter.notifyDataSetChanged();

        // When payment is needed, the three payment texts are filled; otherwise only the
        // expected-payment text goes into tvPrice. The panel visibility chosen below does not
        // depend on this.
        if(mSuccessResponse.needPay){
            tvPriceReally.setText(mSuccessResponse.actualPaymentStr);
            tvPriveNeed.setText(mSuccessResponse.exceptPaymentStr);
            tvPriceWay.setText(mSuccessResponse.payWayStr);
        }else{
            tvPrice.setText(mSuccessResponse.exceptPaymentStr);
        }

        // For the source value matched here, needPay hides both panels and no-pay shows
        // rlNeedNotPay. For any other or null source, needPay shows llNeedPay and no-pay shows
        // rlNeedNotPay.
        if(mSuccessResponse.source!=null&&mSuccessResponse.source.equals("TUBOBO_SCM")){
            if(mSuccessResponse.needPay){
                llNeedPay.setVisibility(View.GONE);
                rlNeedNotPay.setVisibility(View.GONE);
            }else{
                llNeedPay.setVisibility(View.GONE);
                rlNeedNotPay.setVisibility(View.VISIBLE);
            }
        }else{
            if(mSuccessResponse.needPay){
                llNeedPay.setVisibility(View.VISIBLE);
                rlNeedNotPay.setVisibility(View.GONE);
            }else{
                llNeedPay.setVisibility(View.GONE);
                rlNeedNotPay.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDeliverInfoFailed(int errCode, String err) {
        // 1007: network failure
        if (errCode == ExceptionHandle.ERROR.NETWORK_ERROR) {
            showErrorTip(R.string.network_exception,
                    R.string.load_mission_list_failed);
        } else {
            showToast(err);
        }
        // These listed codes go to handleSpecialError instead of the generic error view. All other
        // codes, network errors included, show the error view after the tip or toast above.
        if (errCode == 20103
                || errCode == 20600
                || errCode == 20101
                || errCode == 20100
                || errCode == 20200) {
            handleSpecialError();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onRetry() {
        // Repeats the same request with the same intent extras.
        super.onRetry();
        loadDeliverInfo();
    }
}
