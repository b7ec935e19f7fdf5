/*
 * Collects the driver's name, ID number, phone and both ID card photos as the first step of
 * certification, then hands them to CertificationSubmitPresenter. initView wires the views, and
 * loadIntentInfo prefills the form when the page was started with an identify_info extra. Tapping
 * a card records the side in isFrontSide and opens attentionDialog. A successful activity result
 * stores the picked file path for that side, marks it changed and shows it, and the delete icons
 * revert a side to empty. The next button copies the form into certificationInfo for
 * presenter.validate, and the CertificationSubmitView callbacks flag empty fields, store uploaded
 * paths, clear unreadable images or open ActivityIdentificationSecond.
 */
package com.selnotor.driver.module.my.activity;

import imagepicker.ImagePicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.CertificationSubmitPresenter;
import app.view.CertificationSubmitView;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.xg.core.view.EasyTextView;
import component.ActivityComponent;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventQuitCurrentPage;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.view.PictureSelectDialog;
import com.selnotor.driver.view.ViewSimpleInputTable;
import com.bumptech.glide.Glide;
import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 第一步：基本信息认证页面
 */
public class ActivityIdentificationFirst extends TbbBaseBindPresentActivity implements View.OnClickListener, CertificationSubmitView {

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.etv_commit)
    EasyTextView mEtvCommit;
    @BindView(R.id.iv_id_card_behind_delete)
    ImageView mIvIdCardBehindDelete;
    @BindView(R.id.iv_id_card_back_delete)
    ImageView mIvIdCardBackDelete;
    @BindView(R.id.vst_real_name)
    ViewSimpleInputTable mVstRealName;
    @BindView(R.id.vst_identify_auth)
    ViewSimpleInputTable mVstIdentifyAuth;
    @BindView(R.id.vst_phone_number)
    ViewSimpleInputTable mVstPhoneNumber;

    private RelativeLayout idCardFrontLayout;
    private RelativeLayout idCardBackLayout;
    private ImageView idCardFrontImage;
    private View idCardFrontShape;
    private ImageView idCardFrontAddIcon;
    private TextView idCardFrontText;
    /**
     * Records which side the next picker result belongs to; the card taps in onClick set it, and
     * onActivityResult and onPhotoPicked read it.
     */
    private boolean isFrontSide;
    private PictureSelectDialog attentionDialog;
    /**
     * frontImagePath and backImagePath hold either a picked local file path or the value prefilled
     * by fillFromInfo, and become null once a side is deleted; onClick copies them into
     * certificationInfo.
     */
    private String frontImagePath;
    private String backImagePath;

    private View idCardBackShape;
    private ImageView idCardBackAddIcon;
    private TextView idCardBackText;
    private ImageView idCardBackImage;

    /**
     * Starts empty and is replaced by the intent's identify_info object when one is present; it
     * collects the form values and is what the second step receives.
     */
    private CertificationInfoResponse certificationInfo = new CertificationInfoResponse();
    CertificationSubmitPresenter presenter;
    /**
     * Set when the driver picks a new photo for that side, and sent as a reset flag on commit, so
     * a prefilled image that was not picked again is reported as unchanged. onImageReadFailed also
     * reads it to decide which side to clear.
     */
    private boolean frontImageChanged = false;
    private boolean backImageChanged = false;

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    /**
     * Puts info into the extras as a Serializable under identify_info, the key that loadIntentInfo
     * reads back.
     */
    public static void start(Context context, CertificationInfoResponse info) {
        Intent intent = new Intent(context, ActivityIdentificationFirst.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("identify_info", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityIdentificationFirst.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(View root) {
        ButterKnife.bind(this, root);
        setTitle(R.string.driver_identification);
        mEtvCommit.setText(R.string.next_step);
        EventBus.getDefault().register(this);
        // initPicker must run before loadIntentInfo, because fillFromInfo uses the card views that
        // initPicker looks up.
        initPicker();
        loadIntentInfo();
    }

    private void loadIntentInfo() {
        CertificationInfoResponse info = (CertificationInfoResponse) getIntent().getSerializableExtra("identify_info");
        if (info != null) {
            certificationInfo = info;
            fillFromInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identifiacion_first_layout;
    }

    @Override
    public void showCertificationResult(CertificationInfoResponse data) {
        // The data argument is not used; the second step receives this page's certificationInfo,
        // including any image paths that onImagesUploaded stored.
        ActivityIdentificationSecond.start(ActivityIdentificationFirst.this, certificationInfo);
    }

    @Override
    public void showRealNameEmpty() {
        // Recolours the field's title hint to flag it as empty; nothing in this class restores the
        // original colour.
        mVstRealName.setTitleHintColor(ContextCompat.getColor(this, R.color.color_fb4e23));
    }

    @Override
    public void showIdCardEmpty() {
        mVstIdentifyAuth.setTitleHintColor(ContextCompat.getColor(this, R.color.color_fb4e23));
    }

    @Override
    public void showPhoneEmpty() {
        mVstPhoneNumber.setTitleHintColor(ContextCompat.getColor(this, R.color.color_fb4e23));
    }

    @Override
    public void onImagesUploaded(String frontImagePath, String backImagePath) {
        // The returned paths now stand for the current images, so both reset flags go back to
        // false. An empty returned path keeps the previous value; for example, a null back path
        // leaves idCardImageBack as it was.
        certificationInfo.idcardBehindResetImage = false;
        certificationInfo.idcardBackResetImage = false;
        if (!TextUtils.isEmpty(frontImagePath)) {
            certificationInfo.idCardImageFront = frontImagePath;
        }
        if (!TextUtils.isEmpty(backImagePath)) {
            certificationInfo.idCardImageBack = backImagePath;
        }
    }

    /**
     * A changed side whose image could not be read goes back to empty, to be picked again.
     */
    @Override
    public void onImageReadFailed() {
        // A side prefilled from the intent and not picked again keeps its flag false, so it keeps
        // its image here.
        if (frontImageChanged) {
            frontImageChanged = false;
            clearFrontImage();
        }
        if (backImageChanged) {
            backImageChanged = false;
            clearBackImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result is taken as a photo for the side
        // that isFrontSide names; a cancelled result leaves both sides untouched.
        if (resultCode == RESULT_OK) {
            String path = ImagePicker.getResultFile(data).getPath();
            if (isFrontSide) {
                frontImagePath = path;
            } else {
                backImagePath = path;
            }
            onPhotoPicked();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etv_commit:
                // Form values and image state are copied just before validation, so the presenter
                // sees any edits made after prefill.
                certificationInfo.realName = mVstRealName.getText();
                certificationInfo.idCardNo = mVstIdentifyAuth.getText();
                certificationInfo.phone = mVstPhoneNumber.getText();
                certificationInfo.idCardImageFront = frontImagePath;
                certificationInfo.idCardImageBack = backImagePath;
                // The front side's flag goes to idcardBehindResetImage and the back side's to
                // idcardBackResetImage, matching the behind names used for the front card's views
                // in this layout.
                certificationInfo.idcardBehindResetImage = frontImageChanged;
                certificationInfo.idcardBackResetImage = backImageChanged;
                presenter.validate(certificationInfo);
                break;
            case R.id.rl_idcard_behind:
                // The side is recorded before the dialog opens because onActivityResult takes
                // nothing from the result to tell the two cards apart.
                isFrontSide = true;
                attentionDialog.setContent(R.mipmap.idcard_behind_show, getString(R.string.attention_matter), getString(R.string.yourself_hand_idcard_behind));
                attentionDialog.show();
                break;
            case R.id.rl_idcard_back:
                isFrontSide = false;
                attentionDialog.setContent(R.mipmap.idcard_back_show, getString(R.string.attention_matter), getString(R.string.yourself_hand_idcard_back));
                attentionDialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public CertificationSubmitPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick({R.id.iv_id_card_behind_delete, R.id.iv_id_card_back_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card_behind_delete:
                clearFrontImage();
                break;
            case R.id.iv_id_card_back_delete:
                clearBackImage();
                break;
        }
    }

    @Subscribe
    public void handleQuitCurrentPage(EventQuitCurrentPage eventQuitCurrentPage) {
        // Lets a later step close this page by posting EventQuitCurrentPage with qiut set to true.
        if (eventQuitCurrentPage.qiut) {
            finish();
        }
    }

    /**
     * Restores the empty back card: the path is removed, the placeholder shape, add icon and hint
     * show again, the delete icon hides, and the card becomes clickable. backImageChanged is left
     * as it was.
     */
    private void clearBackImage() {
        backImagePath = null;
        idCardBackLayout.setEnabled(true);
        mIvIdCardBackDelete.setVisibility(View.INVISIBLE);
        idCardBackShape.setVisibility(View.VISIBLE);
        idCardBackAddIcon.setVisibility(View.VISIBLE);
        idCardBackText.setVisibility(View.VISIBLE);
        idCardBackImage.setImageResource(R.mipmap.id_card_back);
    }

    private void clearFrontImage() {
        frontImagePath = null;
        idCardFrontLayout.setEnabled(true);
        mIvIdCardBehindDelete.setVisibility(View.INVISIBLE);
        idCardFrontShape.setVisibility(View.VISIBLE);
        idCardFrontAddIcon.setVisibility(View.VISIBLE);
        idCardFrontText.setVisibility(View.VISIBLE);
        idCardFrontImage.setImageResource(R.mipmap.id_card_behind);
    }

    private void fillFromInfo() {
        // Text and image values pass through UiUtil.checkString first. An image is shown only when
        // the resulting path is non-empty; otherwise the card keeps its empty state.
        mVstRealName.setTitle(UiUtil.checkString(certificationInfo.realName));
        mVstIdentifyAuth.setTitle(UiUtil.checkString(certificationInfo.idCardNo));
        mVstPhoneNumber.setTitle(UiUtil.checkString(certificationInfo.phone));

        frontImagePath = UiUtil.checkString(certificationInfo.idCardImageFront);
        backImagePath = UiUtil.checkString(certificationInfo.idCardImageBack);

        if (!TextUtils.isEmpty(frontImagePath)) {
            showFrontImage(frontImagePath);
        }
        if (!TextUtils.isEmpty(backImagePath)) {
            showBackImage(backImagePath);
        }
    }

    /**
     * Disabling the card stops its click listener from firing, so a shown image must be deleted
     * before another can be picked. Glide loads the string whether it is a local path or a URL.
     */
    private void showFrontImage(String imageUrl) {
        idCardFrontLayout.setEnabled(false);
        mIvIdCardBehindDelete.setVisibility(View.VISIBLE);
        idCardFrontShape.setVisibility(View.INVISIBLE);
        idCardFrontAddIcon.setVisibility(View.INVISIBLE);
        idCardFrontText.setVisibility(View.INVISIBLE);
        Glide
                .with(this)
                .load(imageUrl)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(idCardFrontImage);
    }

    private void showBackImage(String imageUrl) {
        idCardBackLayout.setEnabled(false);
        mIvIdCardBackDelete.setVisibility(View.VISIBLE);
        idCardBackShape.setVisibility(View.INVISIBLE);
        idCardBackAddIcon.setVisibility(View.INVISIBLE);
        idCardBackText.setVisibility(View.INVISIBLE);
        Glide
                .with(this)
                .load(imageUrl)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(idCardBackImage);
    }

    /**
     * Besides configuring the picker builder, this looks up the card views that ButterKnife does
     * not bind. It makes this activity the click listener for both cards and the next button; the
     * delete icons get their clicks from the binding class instead.
     */
    private void initPicker(){
        ImagePicker.PhotoPickerBuilder builder = ImagePicker.builder();
        builder.setTitle(getString(R.string.add));
        builder.setMultiSelect(false);
        builder.setCameraText(getString(R.string.camera));
        builder.setCameraIcon(R.mipmap.camera_icon);
        builder.setTitleColor(R.color.color_979797);
        builder.setButtonColor(R.color.color_7dba50);
        builder.setCheckIcons(R.mipmap.choose_photo_selected, R.mipmap.choose_photo_unselected);

        attentionDialog = PictureSelectDialog.create(this);
        idCardFrontShape = findViewById(R.id.idcard_shape);
        idCardFrontAddIcon = (ImageView) findViewById(R.id.iv_idcard_add);
        idCardFrontText = (TextView) findViewById(R.id.tv_idcard_text);
        idCardFrontImage = (ImageView) findViewById(R.id.iv_id_card);
        idCardFrontLayout = (RelativeLayout) findViewById(R.id.rl_idcard_behind);
        idCardBackLayout = (RelativeLayout) findViewById(R.id.rl_idcard_back);
        idCardBackImage = (ImageView) findViewById(R.id.idcard_back);
        idCardBackShape = findViewById(R.id.idcard_back_shape);
        idCardBackAddIcon = (ImageView) findViewById(R.id.iv_idcard_add_back);
        idCardBackText = (TextView) findViewById(R.id.idcard_back_text);
        // This is the same view as mEtvCommit, so its clicks reach the etv_commit case in onClick.
        EasyTextView nextStepBtn = (EasyTextView) findViewById(R.id.etv_commit);
        mVstIdentifyAuth.enableRegexCheck();
        mVstRealName.addLimitWatcher();

        idCardFrontLayout.setOnClickListener(this);
        idCardBackLayout.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
    }

    /**
     * Marks the side as changed, so commit sends its reset flag and onImageReadFailed knows to
     * clear it.
     */
    private void onPhotoPicked(){
        if(isFrontSide){
            frontImageChanged = true;
            showFrontImage(frontImagePath);
        }else{
            backImageChanged = true;
            showBackImage(backImagePath);
        }
    }
}
