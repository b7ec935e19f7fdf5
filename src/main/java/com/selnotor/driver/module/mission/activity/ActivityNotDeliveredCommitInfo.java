/*
 * Collects an abnormal-delivery report and submits it through the injected presenter: one reason
 * picked from a string-array list, an optional remark with a live "/150" counter, and up to three
 * photos. initViews wires the remark watcher, the photo grid and the reason list. Picker results
 * come back through onActivityResult, which keeps photoUris (full images, shown by the grid) in
 * step with pickedUris (thumbnails, handed back to the picker). onClick validates the input and
 * builds an UploadNotDeliverInfoRequest from the "address_id" and "task_no" extras. The presenter
 * answers through onCommitSuccess or onCommitError, and on success the screen sets RESULT_OK, may
 * start ActivityGathering, and finishes.
 */
package com.selnotor.driver.module.mission.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.account.activity.ActivityGathering;
import com.selnotor.driver.net.Request.UploadNotDeliverInfoRequest;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import imagepicker.ImagePicker;
import com.selnotor.driver.view.SpaceItemDecoration;

import picker.PickerResultParser;

import mvp.BasePresenter;

import util.CallUtils;

import adapter.ImageGridAdapter;
import adapter.ReasonAdapter;

import component.ActivityComponent;

import contract.NotDeliverCommitView;

import presenter.NotDeliverCommitPresenter;

import util.NetworkUtil;
import util.TextUtil;

import listener.ImageAdapterListeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ActivityNotDeliveredCommitInfo extends TbbBaseBindPresentActivity implements
		View.OnClickListener, NotDeliverCommitView {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.et_remark)
	TextView mTvRemark;
	@BindView(R.id.txt_left_num)
	TextView txtLeftNum;
	@BindView(R.id.pick_btn)
	TextView commitBt;
	@BindView(R.id.reason_recycler_view)
	RecyclerView mReasonRecycler;

	@Inject
	NotDeliverCommitPresenter presenter;

	private ImagePicker imagePicker;
	private ImageGridAdapter imageAdapter;
	/**
	 * Passed to ImageGridAdapter at construction; this class only mutates it in place and then
	 * calls notifyDataSetChanged so the grid redraws from it.
	 */
	private List<Uri> photoUris = new ArrayList<>();
	/**
	 * Scratch list, rebuilt from photoUris' paths before each upload and each preview.
	 */
	private List<String> photoPaths = new ArrayList<>();
	/**
	 * Thumbnail Uris kept in step with photoUris: single picks append to both, multi-picks replace
	 * both, and deletes remove the same index from both; its size also caps how many more images
	 * the picker allows.
	 */
	private List<Uri> pickedUris = new ArrayList<>();

	private List<String> reasons;
	private ReasonAdapter reasonAdapter;
	/**
	 * -1 means no reason chosen yet and blocks submission; otherwise it holds the 1-based row,
	 * e.g. tapping the first row (position 0) stores 1, and that value goes into the request.
	 */
	private int reasonIndex = -1;
	/**
	 * Null when the "receive" extra is absent; in that case the plain submit label is used and no
	 * payment step follows success.
	 */
	private ReceiveAddressDescribe addressInfo;

	@Override
	public BasePresenter getBasePresenter() {
		return getPresenter();
	}

	public NotDeliverCommitPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected void injectComponent(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_not_delivered_commit_info;
	}

	@Override
	protected void initViews(View rootView) {
		ButterKnife.bind(this, rootView);
		initTitle();

		addressInfo = (ReceiveAddressDescribe) getIntent().getSerializableExtra("receive");
		if (addressInfo != null && addressInfo.needPay) {
			commitBt.setText("提交并收款");
		} else {
			commitBt.setText("提交");
		}

		mTvRemark.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length over 150, e.g. a 12-character remark displays "12/150".
				txtLeftNum.setText((mTvRemark.getText().toString().length()) + "" + "/150");
			}
		});
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
		imagePicker = new ImagePicker(this);
		AddPhotoClickListener addPhotoClickListener = new AddPhotoClickListener();
		PhotoDeleteListener photoDeleteListener = new PhotoDeleteListener();
		PhotoClickListener photoClickListener = new PhotoClickListener();
		imageAdapter = new ImageGridAdapter(addPhotoClickListener, photoDeleteListener,photoClickListener,
				photoUris);
		mRecyclerView.setAdapter(imageAdapter);

		// Arrays.asList returns a fixed-size list backed by the resource array; the adapter only
		// reads it.
		reasons = Arrays.asList(getResources().getStringArray(R.array.not_deliver_reason));
		reasonAdapter = new ReasonAdapter(this, reasons);
		reasonAdapter.setOnReasonClickListener(new ReasonAdapter.OnReasonClickListener() {
			@Override
			public void onReasonClick(int position) {
				reasonIndex = position + 1;
			}
		});
		mReasonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
				false));
		mReasonRecycler.setAdapter(reasonAdapter);
		commitBt.setOnClickListener(this);

	}

	private void initTitle() {
		setTitle("异常签收");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, so both photo lists stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// single image picked
				case ImagePicker.REQUEST_PICK_IMAGE:
					Uri imageUri = PickerResultParser.getImageUri(data);
					Uri thumbUri = PickerResultParser.getThumbnailUri(data);
					pickedUris.add(thumbUri);
					photoUris.add(imageUri);
					imageAdapter.notifyDataSetChanged();
					break;
				// multiple images picked
				case 1102:
					// A multi-pick replaces the whole selection rather than appending, so
					// photoUris and pickedUris both end up holding exactly what the picker
					// returned.
					pickedUris.clear();
					List<Uri> imageUris = PickerResultParser.getImageUris(data);
					pickedUris = PickerResultParser.getThumbnailUris(data);
					photoUris.clear();
					photoUris.addAll(imageUris);
					imageAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCommitSuccess() {
		showToast(R.string.commit_success);
		// The refresh step runs at 400 ms, before the close step at 600 ms. The result is set and the
		// payment screen started before finish().
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				CallUtils.refresh();
			}
		}, 400);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Set before finish() so the calling screen receives RESULT_OK.
				setResult(RESULT_OK);

				if (addressInfo != null && addressInfo.needPay) {
					// Type 0 sends the single subTaskId converted to a string; any other type
					// sends the subTaskIds value as it stands.
					if(addressInfo.type == 0) {
						ActivityGathering.startForResult(getActivity(),""+addressInfo.subTaskId,
								addressInfo.exceptPayment, false);
					} else {
						ActivityGathering.startForResult(getActivity(),addressInfo.subTaskIds,
								addressInfo.exceptPayment, false);
					}
				}
				finish();
			}
		}, 600);

	}

	@Override
	public void onCommitError(int errorCode, String errorMsg) {
		showToast(errorMsg);
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pick_btn:
				// Checks run in order (emoji in the remark, then a missing reason); the first
				// failure shows a toast and breaks out without submitting.
				if(TextUtil.containsEmoji(mTvRemark.getText().toString())){
					showToast("仅支持文本输入");
					break;
				}
				if (reasonIndex == -1) {
					showToast(R.string.please_select_not_deliver_reason);
					break;
				}
				if (photoUris.size() == 0) {
					uploadWithoutPhotos();
				} else {
					// Paths come from Uri.getPath on each full-image Uri and are sent to the
					// presenter alongside the request.
					photoPaths.clear();
					for (Uri photoUri : photoUris) {
						photoPaths.add(photoUri.getPath());
					}
					uploadWithPhotos(photoPaths);
				}
				break;
			default:
				break;
		}
	}

	/*---------------------------------private methods------------------------------*/
	private void uploadWithPhotos(List<String> picUris) {
		// Only the photo path checks connectivity first; the no-photo path hands the request
		// straight to the presenter.
		if (NetworkUtil.getNetworkType(this) == NetworkUtil.NETWORK_NONE) {
			showToast(R.string.upload_fail);
		} else {
			String addressId = getIntent().getStringExtra("address_id");
			String taskNO = getIntent().getStringExtra("task_no");
			UploadNotDeliverInfoRequest request = new UploadNotDeliverInfoRequest(addressId, taskNO,
					reasonIndex, mTvRemark.getText().toString(), new ArrayList<>());
			getPresenter().commitWithPhotos(request, picUris);
		}
	}

	private void uploadWithoutPhotos() {
		String addressId = getIntent().getStringExtra("address_id");
		String taskNO = getIntent().getStringExtra("task_no");
		UploadNotDeliverInfoRequest request = new UploadNotDeliverInfoRequest(addressId, taskNO,
				reasonIndex, mTvRemark.getText().toString(), new ArrayList<>());
		getPresenter().commit(request);
	}

	private class AddPhotoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Allows only the remaining slots out of three, e.g. with 2 thumbnails already picked
			// the picker accepts 1 more; a null pickedUris counts as 0.
			imagePicker.setMaxCount(3 - (pickedUris == null ? 0 : pickedUris.size()));
			imagePicker.setSelectedUris(pickedUris);
			imagePicker.pick();
		}
	}

	private class PhotoDeleteListener implements ImageAdapterListeners.OnImageDeleteListener {

		@Override
		public void onImageDelete(int position) {
			// The same index is removed from both lists so they stay aligned with the grid
			// position.
			photoUris.remove(position);
			pickedUris.remove(position);
			imageAdapter.notifyDataSetChanged();
		}
	}

	private class PhotoClickListener implements ImageAdapterListeners.OnImagePreviewListener {
		@Override
		public void onImagePreview(int position) {
			photoPaths.clear();
			for (Uri photoUri : photoUris) {
				photoPaths.add(photoUri.getPath());
			}
			String[] images=new String[photoPaths.size()];
			// Passes every current photo path plus the tapped position, so the viewer opens on
			// that image.
			ActivityStoreImage.start(ActivityNotDeliveredCommitInfo.this,photoPaths.toArray(images),position);
		}
	}

}
