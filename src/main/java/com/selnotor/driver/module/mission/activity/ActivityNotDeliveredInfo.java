/*
 * Shows a read-only record of an undelivered stop: the reason, remark, photo grid and payment
 * details. initViews builds the grid and asks the presenter to load the record using the "task_no"
 * and "address_id" extras. onDeliverInfoLoaded fills the fields and toggles section and separator
 * visibility from what the response contains. onDeliverInfoFailed picks the content or error
 * layout, and onReload requests the record again.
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

import mvp.BasePresenter;

import adapter.ImgUrlGridAdapter;

import component.ActivityComponent;

import contract.DeliverInfoView;

import presenter.DeliverInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivityNotDeliveredInfo extends TbbBaseBindPresentActivity implements DeliverInfoView {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.pictureContainer)
	View mPictureContainer;
	@BindView(R.id.beiZhuContainer)
	View mBeiZhuContainer;
	/**
	 * mLine1 is bound to R.id.line2 and mLine2 to R.id.line1; the visibility rules below go by the
	 * field names.
	 */
	@BindView(R.id.line2)
	View mLine1;
	@BindView(R.id.line1)
	View mLine2;
	@BindView(R.id.reason)
	TextView reason;
	@BindView(R.id.tv_prive)
	TextView tvPrice;
	@BindView(R.id.tv_prive_way)
	TextView tvPriceWay;
	@BindView(R.id.tv_prive_need)
	TextView tvPriveNeed;
	@BindView(R.id.tv_prive_really)
	TextView tvPriceReally;
	@BindView(R.id.rl_need_not_pay)
	RelativeLayout rlNeedNotPay;
	@BindView(R.id.ll_need_pay)
	LinearLayout llNeedPay;


	@Inject
	DeliverInfoPresenter presenter;

	private ImgUrlGridAdapter adapter;
	/**
	 * Handed to ImgUrlGridAdapter and refilled in place on each load.
	 */
	private List<ImgUrl> imgUrls = new ArrayList<>();
	@BindView(R.id.tv_remark)
	TextView tvRemark;
	private List<String> imageUrls = new ArrayList<>();

	@Override
	public BasePresenter getBasePresenter() {
		return getPresenter();
	}

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	public DeliverInfoPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_not_deliver_info;
	}

	@Override
	protected void initViews(View rootView) {
		ButterKnife.bind(this, rootView);
		initTitle();
		initPhotoGrid();
		loadDeliverInfo();
	}

	private void initPhotoGrid() {
		adapter = new ImgUrlGridAdapter(this, imgUrls);
		adapter.setOnImageClickListener(new ImgUrlGridAdapter.OnImageClickListener() {
			@Override
			public void onImageClick(int position) {
				// Rebuilt from imgUrls on every tap so the viewer gets the current URL strings in
				// grid order.
				imageUrls.clear();
				for (ImgUrl imgUrl: imgUrls) {
					imageUrls.add(imgUrl.url);
				}
				String[] images=new String[imageUrls.size()];
				ActivityStoreImage.start(ActivityNotDeliveredInfo.this,imageUrls.toArray(images),position);
			}
		});
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
		mRecyclerView.setAdapter(adapter);
	}

	private void loadDeliverInfo() {
		String taskNO = getIntent().getStringExtra("task_no");
		String addressId = getIntent().getStringExtra("address_id");
		// address_id must be a decimal integer string; a missing or non-numeric extra makes
		// Integer.parseInt throw NumberFormatException.
		getPresenter().loadDeliverInfo(taskNO, Integer.parseInt(addressId));
	}

	private void initTitle() {
		setTitle(R.string.undeliver);
	}

	@Override
	public void onDeliverInfoLoaded(DeliverInfoResponse deliverInfoResponse) {
		// A null response leaves the screen as it is.
		if(deliverInfoResponse!=null){
			if((deliverInfoResponse.list==null)||(deliverInfoResponse.list.size()==0)){
				mPictureContainer.setVisibility(View.GONE);
			}else{
				mPictureContainer.setVisibility(View.VISIBLE);
			}
			imgUrls.clear();
			if (deliverInfoResponse.list != null) {
				imgUrls.addAll(deliverInfoResponse.list);
			}
			if((deliverInfoResponse.remark==null)||(deliverInfoResponse.remark.equals(""))){
				mBeiZhuContainer.setVisibility(View.GONE);
			}else{
				mBeiZhuContainer.setVisibility(View.VISIBLE);
			}
			// mLine1 shows when at least one of the picture and remark sections is visible, while
			// mLine2 below shows only when both are; e.g. photos with no remark shows mLine1 and
			// hides mLine2.
			if((mPictureContainer.getVisibility() == View.GONE)&&(mBeiZhuContainer.getVisibility()==View.GONE)){
				mLine1.setVisibility(View.GONE);
			}else{
				mLine1.setVisibility(View.VISIBLE);
			}
			if((mPictureContainer.getVisibility() == View.GONE)||(mBeiZhuContainer.getVisibility()==View.GONE)){
				mLine2.setVisibility(View.GONE);
			}else{
				mLine2.setVisibility(View.VISIBLE);
			}
			tvRemark.setText(deliverInfoResponse.remark);
			reason.setText(deliverInfoResponse.reason);
			adapter.notifyDataSetChanged();
			// When payment is needed, the actual amount, expected amount and pay way are filled
			// in; otherwise only tvPrice gets the expected amount.
			if(deliverInfoResponse.needPay){
				tvPriceReally.setText(deliverInfoResponse.actualPaymentStr);
				tvPriveNeed.setText(deliverInfoResponse.exceptPaymentStr);
				tvPriceWay.setText(deliverInfoResponse.payWayStr);
			}else{
				tvPrice.setText(deliverInfoResponse.exceptPaymentStr);
			}
			// For this source value, needPay hides both payment blocks and !needPay shows the
			// no-pay block. For any other source, the block matching needPay is shown.
			if((deliverInfoResponse.source != null)&&(deliverInfoResponse.source.equals("TUBOBO_SCM"))){
				if(deliverInfoResponse.needPay){
					llNeedPay.setVisibility(View.GONE);
					rlNeedNotPay.setVisibility(View.GONE);
				}else{
					llNeedPay.setVisibility(View.GONE);
					rlNeedNotPay.setVisibility(View.VISIBLE);
				}
			}else{
				if(deliverInfoResponse.needPay){
					llNeedPay.setVisibility(View.VISIBLE);
					rlNeedNotPay.setVisibility(View.GONE);
				}else{
					llNeedPay.setVisibility(View.GONE);
					rlNeedNotPay.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onDeliverInfoFailed(int errorCode, String errorMsg) {
		if (errorCode == ExceptionHandle.ERROR.NETWORK_ERROR) {
			showErrorMessage(R.string.network_exception, R.string.load_mission_list_failed);
		} else {
			showToast(errorMsg);
		}
		// These five codes restore the content layout and any other code shows the error layout;
		// the toast or error message above is shown in every case.
		if (errorCode == 20103|| errorCode == 20600|| errorCode == 20101
				|| errorCode == 20100|| errorCode == 20200) {
			showContentLayout();
		} else {
			showErrorLayout();
		}
	}

	@Override
	public void onReload() {
		super.onReload();
		// Repeats the same load using the intent extras.
		loadDeliverInfo();
	}
}
