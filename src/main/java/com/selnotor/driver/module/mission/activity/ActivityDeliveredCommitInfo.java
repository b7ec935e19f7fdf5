/*
 * Lets a driver attach delivery photos and a remark, then submits them through the injected
 * DeliverCommitPresenter, which reports back through onCommitSuccess or onCommitFailed. imageUris
 * and thumbnailUris are parallel lists, kept in step by the picker results and the delete
 * listener. The grid adapter is given imageUris, and each change to that list is followed by
 * notifyDataSetChanged. The launching intent supplies the receive-address object, the address id
 * and the task number. When the address needs payment, a successful submit also opens the
 * payment-collection screen before this screen closes.
 */
package com.selnotor.driver.module.mission.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.selnotor.driver.net.Request.UploadDeliverInfoRequest;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import imagepicker.ImagePicker;
import com.selnotor.driver.view.SpaceItemDecoration;

import component.ActivityComponent;
import contract.CommitView;
import presenter.DeliverCommitPresenter;
import util.NetworkUtil;
import util.TextUtil;
import listener.ImageAdapterListeners;
import adapter.ImageGridAdapter;
import picker.PickerResultParser;
import mvp.BasePresenter;
import util.CallUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivityDeliveredCommitInfo extends TbbBaseBindPresentActivity
        implements View.OnClickListener, CommitView {

    private ImagePicker imagePicker;
    private ImageGridAdapter adapter;
    /**
     * Images chosen for upload and shown by the grid; the entry at index i matches the entry at
     * index i in thumbnailUris.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Scratch list, rebuilt from the path part of each image Uri before every upload or preview.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Thumbnails of the chosen images. They are handed to the picker as its preselection and also
     * set how many more images may be picked. A full-list picker result can replace this list
     * outright.
     */
    private List<Uri> thumbnailUris = new ArrayList<>();
    @BindView(R.id.txt_left_num)
    TextView txtLeftNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_remark)
    TextView mTvRemark;
    @BindView(R.id.pick_btn)
    TextView commitBt;
    /**
     * Read from the intent in bindViews. When the extra is absent it stays null, so the plain
     * submit label is used and no payment screen follows success.
     */
    private ReceiveAddressDescribe receiveAddress;

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectDeliveredCommitInfo(this);
    }

    @Inject
    DeliverCommitPresenter presenter;

    public DeliverCommitPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivered_commit_info;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        initTitleAndClick();
        receiveAddress = (ReceiveAddressDescribe) getIntent()
                .getSerializableExtra("receive");
        if (receiveAddress != null && receiveAddress.needPay) {
            commitBt.setText("提交并收款");
        } else {
            commitBt.setText("提交");
        }
        mTvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 150, so 42 characters read as
                // 42/150; the watcher only displays the count.
                txtLeftNum
                        .setText(mTvRemark.getText().toString().length() + "/150");
            }
        });
        // Three columns, which matches the limit of three images given to the picker in
        // AddImageClickListener.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));

        imagePicker = new ImagePicker(this);
        AddImageClickListener addImageClickListener = new AddImageClickListener();
        ImageDeleteListener imageDeleteListener = new ImageDeleteListener();
        PreviewClickListener previewClickListener = new PreviewClickListener();
        // The three listeners handle the add tile, per-image delete and tap-to-preview; all of
        // them act on the lists held by this activity.
        adapter = new ImageGridAdapter(addImageClickListener, imageDeleteListener,
                previewClickListener, imageUris);
        mRecyclerView.setAdapter(adapter);
    }

    private void initTitleAndClick() {
        setTitle("正常签收");
        commitBt.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves both lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // a single picked image
                case ImagePicker.REQUEST_PICK_IMAGE:
                    // A single pick appends to both lists together, so their indexes stay aligned.
                    Uri imageUri = PickerResultParser.getImageUri(data);
                    Uri thumb = PickerResultParser.getThumbnailUri(data);
                    thumbnailUris.add(thumb);
                    imageUris.add(imageUri);
                    adapter.notifyDataSetChanged();
                    break;
                // the whole image list returned by the picker
                case 1102:
                    // The picker returns the full selection, so both lists are replaced rather
                    // than appended to. After this, thumbnailUris refers to whatever list the
                    // parser returns, and AddImageClickListener guards against it being null.
                    thumbnailUris.clear();
                    List<Uri> uris = PickerResultParser.getImageUris(data);
                    thumbnailUris = PickerResultParser.getThumbnailUris(data);

                    imageUris.clear();
                    imageUris.addAll(uris);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns this activity. The anonymous Runnables below use it, because there this would refer
     * to the Runnable.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCommitSuccess() {
        showToastRes(R.string.commit_success);
        // The handler is bound to the calling thread's looper. The refresh runs at 400 ms and the
        // close at 600 ms, so the refresh is queued before the screen finishes.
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
                // The OK result is set before finish, so the caller sees success even when the
                // payment screen is also started.
                setResult(Activity.RESULT_OK);
                if (receiveAddress != null && receiveAddress.needPay) {
                    // Type 0 passes the single subTaskId as a string; any other type passes
                    // subTaskIds. Both calls also pass exceptPayment and true.
                    if (receiveAddress.type == 0) {
                        ActivityGathering.startForResult(getActivity(),
                                receiveAddress.subTaskId + "", receiveAddress.exceptPayment, true);
                    } else {
                        ActivityGathering.startForResult(getActivity(),
                                receiveAddress.subTaskIds, receiveAddress.exceptPayment, true);
                    }
                }
                finish();
            }
        }, 600);

    }

    @Override
    public void onCommitFailed(int errCode, String err) {
        showToast(err);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.pick_btn:
                // The remark is checked first, then the image count. Either failure shows a toast
                // and sends nothing.
                if (TextUtil.containsNonText(mTvRemark.getText()
                        .toString())) {
                    showToast("仅支持文本输入");
                    return;
                }
                if (imageUris.size() == 0) {
                    showToastRes(R.string.please_add_image);
                    return;
                }
                // Only the path part of each Uri is sent, so a file Uri for /sdcard/a.jpg yields
                // /sdcard/a.jpg.
                imagePaths.clear();
                for (Uri imageUri : imageUris) {
                    imagePaths.add(imageUri.getPath());
                }
                uploadImages(imagePaths);
                break;
        }
    }

    private void uploadImages(List<String> imagePaths) {
        // With no network the request is never built and only a failure toast is shown; any other
        // network type goes ahead.
        if (NetworkUtil.getNetworkType(this) == NetworkUtil.NETWORK_NONE) {
            showToastRes(R.string.upload_fail);
        } else {

            String addressId = getIntent()
                    .getStringExtra("address_id");
            String taskNo = getIntent().getStringExtra("task_no");

            // The request carries the remark and an empty list. The local image paths go to the
            // presenter as a separate argument.
            UploadDeliverInfoRequest mRequest = new UploadDeliverInfoRequest(addressId, taskNo, mTvRemark.getText()
                    .toString(), new ArrayList<>());
            getPresenter().uploadDeliverInfo(mRequest, imagePaths);

        }
    }

    /**
     * Opens the picker, limited to the slots still free: with two thumbnails already chosen, the
     * max count is 3 - 2 = 1. A null list counts as zero, and the current thumbnails are passed as
     * the preselection.
     */
    private class AddImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // at most three images in total
            imagePicker.setMaxCount(3
                    - (thumbnailUris == null ? 0 : thumbnailUris.size()));
            imagePicker.setSelectedUris(thumbnailUris);
            imagePicker.show();
        }
    }

    private class ImageDeleteListener implements ImageAdapterListeners.OnImageDeleteListener {

        @Override
        public void onImageDelete(int position) {
            // Removes the same index from both lists so they stay aligned. The position must be
            // valid in both lists.
            imageUris.remove(position);
            thumbnailUris.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private class PreviewClickListener implements ImageAdapterListeners.OnImagePreviewListener {
        @Override
        public void onImagePreview(int position) {
            // Rebuilds imagePaths from the current images so the preview matches the grid, then
            // opens the viewer at the tapped position.
            imagePaths.clear();
            for (Uri imageUri : imageUris) {
                imagePaths.add(imageUri.getPath());
            }
            ActivityStoreImage.start(ActivityDeliveredCommitInfo.this,
                    imagePaths.toArray(new String[imagePaths.size()]), position);
        }
    }

}
