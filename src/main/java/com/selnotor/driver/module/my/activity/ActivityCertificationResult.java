/*
 * Shows the outcome of a driver certification request and the data that was submitted. initView
 * asks CertificationResultPresenter to load the result, and the presenter hands it back through
 * showCertificationInfo, which stores it in certificationInfo and fills the personal and vehicle
 * sections. The status string chooses the icon, the description and whether the resubmit button is
 * shown. Tapping that button reopens ActivityIdentificationFirst with the same certificationInfo,
 * so the form starts prefilled. The page registers with EventBus in initView, unregisters in
 * onDestroy, and finishes when an EventQuitCurrentPage with qiut set arrives.
 */
package com.selnotor.driver.module.my.activity;



import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.CertificationResultPresenter;
import app.view.CertificationView;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.xg.core.view.EasyTextView;
import component.ActivityComponent;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventQuitCurrentPage;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.view.SimpleIdentifyTable;
import com.bumptech.glide.Glide;
import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 认证结果页面
 */
public class ActivityCertificationResult extends TbbBaseBindPresentActivity implements CertificationView {

    @BindView(R.id.iv_identify_result_icon)
    ImageView mIvIdentifyResultIcon;
    @BindView(R.id.tv_identify_result_des)
    TextView mTvIdentifyResultDes;
    @BindView(R.id.sit_plate_number)
    SimpleIdentifyTable mSitPlateNumber;
    @BindView(R.id.sit_plate_type)
    SimpleIdentifyTable mSitPlateType;
    @BindView(R.id.sit_plate_size)
    SimpleIdentifyTable mSitPlateSize;
    @BindView(R.id.iv_driver_licence_behind)
    ImageView mIvDriverLicenceBehind;
    @BindView(R.id.iv_driver_licence_back)
    ImageView mIvDriverLicenceBack;
    @BindView(R.id.driver_layout)
    View mDriverLayout;
    @BindView(R.id.sit_real_name)
    SimpleIdentifyTable mSitRealName;
    @BindView(R.id.sit_identify_auth)
    SimpleIdentifyTable mSitIdentifyAuth;
    @BindView(R.id.sit_phone_number)
    SimpleIdentifyTable mSitPhoneNumber;
    @BindView(R.id.iv_id_card)
    ImageView mIvIdCard;
    @BindView(R.id.idcard_back)
    ImageView mIdcardBack;
    @BindView(R.id.etv_commit)
    EasyTextView mEtvCommit;

    /**
     * Read by getPresenter and used in initView, so it must be set through injectComponent before
     * initView runs; nothing in this class assigns it.
     */
    CertificationResultPresenter presenter;
    /**
     * Starts as an empty response so onViewClicked has an object to pass even before any data has
     * loaded; showCertificationInfo replaces it.
     */
    private CertificationInfoResponse certificationInfo = new CertificationInfoResponse();

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityCertificationResult.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView(View root) {
        ButterKnife.bind(this, root);
        setTitle(R.string.driver_identification);
        // Registered here and unregistered in onDestroy, so handleQuitCurrentPage receives quit
        // events only while the page exists.
        EventBus.getDefault().register(this);
        presenter.loadResult();
        // The resubmit button starts unclickable; fillPersonalInfo is the only place that makes it
        // clickable again.
        mEtvCommit.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_result;
    }

    @Override
    public void showCertificationInfo(CertificationInfoResponse info) {
        certificationInfo = info;
        // fillPersonalInfo runs first because its updateStatus call decides whether the resubmit
        // button is visible, and it ends by making that button clickable.
        fillPersonalInfo();
        fillDriverInfo();
    }

    private void fillDriverInfo() {
        mDriverLayout.setVisibility(View.VISIBLE);
        mSitPlateNumber.setLeftToRightTitle(UiUtil.checkString(certificationInfo.carNumber));
        // carType is used directly as an index into car_types; a value not below the array length,
        // e.g. carType 5 with a four-entry array, leaves the plate type row unchanged.
        String [] carTypes = getResources().getStringArray(R.array.car_types);
        if (certificationInfo.carType < carTypes.length) {
            mSitPlateType.setLeftToRightTitle(UiUtil.checkString(carTypes[certificationInfo.carType]));
        }
        mSitPlateSize.setLeftToRightTitle(UiUtil.checkString(certificationInfo.carLength));
        // Each image shows the image_bg colour while loading, then a tenth-resolution thumbnail,
        // then the full image, or the error icon if loading fails.
        Glide
                .with(this)
                .load(certificationInfo.carLicenceImage)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(mIvDriverLicenceBack);
        Glide
                .with(this)
                .load(certificationInfo.driverLicenceImage)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(mIvDriverLicenceBehind);
    }

    private void fillPersonalInfo() {
        updateStatus(certificationInfo.driverStatus);
        mSitRealName.setLeftToRightTitle(UiUtil.checkString(certificationInfo.realName));
        mSitIdentifyAuth.setLeftToRightTitle(UiUtil.checkString(certificationInfo.idCardNo));
        mSitPhoneNumber.setLeftToRightTitle(UiUtil.checkString(certificationInfo.phone));
        Glide
                .with(this)
                .load(certificationInfo.idCardImageBack)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(mIdcardBack);
        Glide
                .with(this)
                .load(certificationInfo.idCardImageFront)
                .placeholder(R.color.image_bg)
                .error(R.mipmap.loading_error_icon)
                .thumbnail(0.1f)
                .into(mIvIdCard);
        mEtvCommit.setClickable(true);
    }

    /**
     * A status that matches no case changes nothing and leaves the layout's icon, text and button
     * as they are. INIT only hides the button and keeps the layout's icon and text, while FAIL is
     * the only status that shows the button so the driver can resubmit.
     */
    private void updateStatus(String driverStatus) {
        switch (driverStatus) {
            case "INIT" :
                mEtvCommit.setVisibility(View.GONE);
                break;
            case "SUCCESS" :
                mEtvCommit.setVisibility(View.GONE);
                mIvIdentifyResultIcon.setImageResource(R.mipmap.certification_success_smile_icon);
                mTvIdentifyResultDes.setText(R.string.certification_success);
                break;
            case "APPLY" :
                mEtvCommit.setVisibility(View.GONE);
                mIvIdentifyResultIcon.setImageResource(R.mipmap.identifing_icon);
                mTvIdentifyResultDes.setText(R.string.identifing_des);
                break;
            case "FAIL" :
                mEtvCommit.setVisibility(View.VISIBLE);
                mIvIdentifyResultIcon.setImageResource(R.mipmap.identify_unsuccessful_icon);
                mTvIdentifyResultDes.setText(R.string.identify_unSuccessful_des);
                break;
        }
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any EventQuitCurrentPage whose qiut flag is true closes this page; a false flag is ignored.
     */
    @Subscribe
    public void handleQuitCurrentPage(EventQuitCurrentPage eventQuitCurrentPage) {
        if (eventQuitCurrentPage.qiut) {
            finish();
        }
    }

    @OnClick(R.id.etv_commit)
    public void onViewClicked() {
        // Passes the currently shown certificationInfo to the first form step, which stores it as
        // the identify_info extra and prefills its fields from it.
        ActivityIdentificationFirst.start(ActivityCertificationResult.this, certificationInfo);
    }

    public CertificationResultPresenter getPresenter() {
        return presenter;
    }
}
