/*
 * Collects a driver's vehicle certification: plate number, car type, box length and photos of two
 * licences, prefilled from a CertificationInfoResponse passed through start(). initView binds the
 * views and then runs initViews, which reads the Intent extra and fills the form through
 * fillCertificationInfo. Tapping a licence row opens a notice dialog and records which slot is
 * being filled. onActivityResult then stores the picked file path in that slot, and
 * applyPickedImage marks the slot as new and shows it. The commit click copies every field into
 * certificationInfo for the presenter, whose callbacks update the image fields or close the
 * screen.
 */
package com.selnotor.driver.module.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.xg.core.view.EasyTextView;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventQuitCurrentPage;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.view.NumberPickerDialog;
import com.selnotor.driver.view.PictureSelectDialog;
import com.selnotor.driver.view.ViewSelectCarType;
import com.selnotor.driver.view.ViewSimpleInputTable;

import org.greenrobot.eventbus.EventBus;

import imagepicker.ImagePicker;
import mvp.BasePresenter;
import com.bumptech.glide.Glide;
import component.ActivityComponent;
import app.view.BindAccountView;
import app.account.CertificationPresenter;

public class ActivityIdentificationSecond extends TbbBaseBindPresentActivity implements BindAccountView
{
    @BindView(R.id.tv_identify_driver_des)
    TextView mTvIdentifyDriverDes;
    @BindView(R.id.vst_plate_number)
    ViewSimpleInputTable mVstPlateNumber;
    @BindView(R.id.vst_car_type)
    ViewSelectCarType mVstCarType;
    @BindView(R.id.vst_car_box)
    ViewSimpleInputTable mVstCarBoxLength;
    @BindView(R.id.iv_driver_licence)
    ImageView mIvDriverLicence;
    @BindView(R.id.driver_licence_shape)
    View mDriverLicenceShape;
    @BindView(R.id.iv_driver_licence_add)
    ImageView mIvDriverLicenceAdd;
    @BindView(R.id.tv_driver_licence_text)
    TextView mTvDriverLicenceText;
    @BindView(R.id.iv_driver_licence_delete)
    ImageView mIvDriverLicenceDelete;
    @BindView(R.id.rl_driver_licence)
    RelativeLayout mRlDriverLicence;
    @BindView(R.id.iv_driving_licence)
    ImageView mDrivingLicenceBack;
    @BindView(R.id.driving_licence_shape)
    View mDrivingLicenceShape;
    @BindView(R.id.iv_driving_licence_add_back)
    ImageView mDrivingLicenceAddBack;
    @BindView(R.id.driving_licence_text)
    TextView mDrivingLicenceBackText;
    @BindView(R.id.iv_driving_licence_delete)
    ImageView mIvDrivingLicenceDelete;
    @BindView(R.id.rl_driving_licence)
    RelativeLayout mRlDrivingLicence;
    @BindView(R.id.etv_commit)
    EasyTextView mEtvCommit;
    /**
     * Receives the filled form on commit; getBasePresenter hands it to the base activity through
     * getPresenter.
     */
    CertificationPresenter presenter;
    private NumberPickerDialog carTypePicker;
    private PictureSelectDialog attentionDialog;
    /**
     * True when the driver licence row was the last one tapped, false after the driving licence
     * row; onActivityResult and applyPickedImage use it to send the picked photo to the matching
     * slot.
     */
    private boolean selectingDriverLicence;
    /**
     * Current image of each licence slot: a URL from the prefill or from onLicencesUploaded, a
     * local file path from the picker, or null after delete.
     */
    private String driverLicenceImage, carLicenceImage;
    /**
     * These flags are true only after a new photo was picked in this session, and they are sent on
     * commit. onLicencesUploaded resets both.
     */
    private boolean driverLicenceReset = false, drivingLicenceReset = false;
    /**
     * Index into the car_types array; it starts from the prefilled carType and changes when a
     * value is picked.
     */
    private int carTypeIndex;
    /**
     * Starts as an empty response, so the commit path has an object to write into even when no
     * extra arrives.
     */
    private CertificationInfoResponse certificationInfo = new CertificationInfoResponse();

    @Override
    public BasePresenter getBasePresenter()
    {
        return getPresenter();
    }

    /**
     * Packs the response under the key "identify_info", the same key initViews reads back, so the
     * two strings must stay equal.
     */
    public static void start(Context context, CertificationInfoResponse identifyInfoResponse) {
        Intent starter = new Intent(context, ActivityIdentificationSecond.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("identify_info",identifyInfoResponse);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_identification_third_layout;
    }

    @Override
    public void showPlateNumberEmpty()
    {
        // Flags a missing plate number by recolouring the row's title hint with color_fb4e23.
        mVstPlateNumber.setTitleHintColor(ContextCompat.getColor(this, R.color.color_fb4e23));
    }

    @Override
    public void showLoading()
    {
        // Posts EventQuitCurrentPage(true) to the default EventBus so subscribed screens receive
        // it, then finishes this screen.
        EventBus.getDefault().post(new EventQuitCurrentPage(true));
        finish();
    }

    /**
     * driverLicenceUrl replaces driverLicenceImage and carLicenceUrl replaces carLicenceImage, but
     * only when non-empty. Both reset flags are cleared either way.
     */
    @Override
    public void onLicencesUploaded(String driverLicenceUrl, String carLicenceUrl)
    {
        driverLicenceReset = false;
        drivingLicenceReset = false;
        // An empty URL keeps the current value, so a slot that was not re-uploaded keeps its
        // earlier URL or path.
        if (!TextUtils.isEmpty(driverLicenceUrl))
        {
            driverLicenceImage = driverLicenceUrl;
        }
        if (!TextUtils.isEmpty(carLicenceUrl))
        {
            carLicenceImage = carLicenceUrl;
        }
    }

    @Override
    protected void initView(View view)
    {
        // Binding must come first, because initViews and fillCertificationInfo touch the bound
        // views.
        ButterKnife.bind(this, view);
        setTitle(R.string.driver_identification);
        initViews();
    }

    private void initViews()
    {
        // Set up the image picker used for the licence photos
        ImagePicker.PhotoPickerBuilder builder = ImagePicker.builder();
        builder.setAddText(getString(R.string.add));
        builder.setMultiSelect(false);
        builder.setCameraText(getString(R.string.camera));
        builder.setCameraIcon(R.mipmap.camera_icon);
        builder.setTextColor(R.color.color_979797);
        builder.setThemeColor(R.color.color_7dba50);
        builder.setCheckIcons(R.mipmap.choose_photo_selected, R.mipmap.choose_photo_unselected);
        // Turns on the decimal check of the box-length input, whose text is sent as carLength on
        // commit.
        mVstCarBoxLength.enableDecimalCheck();

        // One dialog serves both licence rows; onViewClicked sets its content again before each
        // show.
        attentionDialog = PictureSelectDialog.create(this);

        carTypePicker = new NumberPickerDialog(this);
        // The title shows the picked text, but carTypeIndex, the position, is what commit sends as
        // carType.
        carTypePicker.setOnPickListener(new NumberPickerDialog.OnPickListener()
        {
            @Override
            public void onPicked(String value, int position)
            {
                mVstCarType.setTitle(UiUtil.checkString(value));
                carTypeIndex = position;
            }
        });

        // Because initViews runs after ButterKnife.bind, this listener replaces the one the
        // binding put on the same view, so a tap opens the picker instead of reaching
        // onViewClicked.
        mVstCarType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                carTypePicker.show();
            }
        });

        // This replaces the default instance created at field initialisation with the info that came
        // in the Intent, if any.
        CertificationInfoResponse info = (CertificationInfoResponse) getIntent().getSerializableExtra("identify_info");
        if (info != null) {
            certificationInfo = info;
        }
        // Runs after the picker exists, since fillCertificationInfo loads its items.
        fillCertificationInfo();
    }

    private void fillCertificationInfo() {
        String[] carTypes = getResources().getStringArray(R.array.car_types);
        // Items are set before the prefill so the picker's positions line up with the indices into
        // carTypes.
        carTypePicker.setItems(carTypes);
        if(certificationInfo!=null){
            mVstPlateNumber.setTitle(UiUtil.checkString(certificationInfo. carNumber));
            // Only an in-range index updates the title: with five entries, carType 2 shows
            // carTypes[2], while carType 7 leaves the view's default title. carTypeIndex still
            // takes the raw value below.
            if (certificationInfo.carType < carTypes.length)
            {
                mVstCarType.setTitle(carTypes[certificationInfo.carType]);
            }
            // A null length leaves the input as the layout set it.
            if (certificationInfo. carLength != null)
            {
                mVstCarBoxLength.setTitle(certificationInfo.carLength);
            }
            driverLicenceImage = certificationInfo.driverLicenceImage;
            carLicenceImage = certificationInfo.carLicenceImage;
            carTypeIndex=certificationInfo.carType;
            // Each show method does nothing for an empty or null URL, so that slot keeps its add
            // placeholder.
            showDriverLicence(certificationInfo.driverLicenceImage);
            showDrivingLicence(certificationInfo.carLicenceImage);
        }

    }

    @OnClick({R.id.etv_commit, R.id.rl_driver_licence, R.id.iv_driver_licence_delete, R.id.rl_driving_licence, R.id.iv_driving_licence_delete})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.etv_commit:
                // Reads the current inputs rather than the prefilled values; the two reset flags
                // show which images were newly picked in this session.
                certificationInfo.carNumber=mVstPlateNumber.getText();
                certificationInfo.carType=carTypeIndex;
                certificationInfo.carLength=mVstCarBoxLength.getText();
                certificationInfo.driverLicenceImage=driverLicenceImage;
                certificationInfo.carLicenceImage=carLicenceImage;
                certificationInfo.driverLicenceReset=driverLicenceReset;
                certificationInfo.drivingLicenceReset=drivingLicenceReset;
                presenter.submitCertification(certificationInfo);
                break;
            case R.id.rl_driver_licence:
                // The content is set on each tap because the same dialog serves both rows; the
                // flag records which slot the next picked image belongs to.
                attentionDialog.setContent(R.mipmap.driver_card_show, getString(R.string.attention_matter), getString(R.string.need_yourself_driver_Licence));
                attentionDialog.show();
                selectingDriverLicence = true;
                break;
            case R.id.iv_driver_licence_delete:
                clearDriverLicence();
                break;
            case R.id.rl_driving_licence:
                attentionDialog.setContent(R.mipmap.driving_card_show, getString(R.string.attention_matter), getString(R.string.need_yourself_driving_Licence));
                attentionDialog.show();
                selectingDriverLicence = false;
                break;
            case R.id.iv_driving_licence_delete:
                clearDrivingLicence();
                break;
        }
    }

    public CertificationPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component)
    {
        component.inject(this);
    }


    private void clearDriverLicence()
    {
        driverLicenceImage = null;
        // Re-enabling the row lets a tap open the dialog again, since showDriverLicence disabled
        // it while an image was shown. The reset flag is left as it was.
        mRlDriverLicence.setEnabled(true);
        mIvDriverLicenceDelete.setVisibility(View.INVISIBLE);

        mDriverLicenceShape.setVisibility(View.VISIBLE);
        mIvDriverLicenceAdd.setVisibility(View.VISIBLE);
        mTvDriverLicenceText.setVisibility(View.VISIBLE);

        mIvDriverLicence.setImageResource(R.mipmap.driver_licence_image);
    }

    private void clearDrivingLicence()
    {
        carLicenceImage=null;
        mRlDrivingLicence.setEnabled(true);
        mIvDrivingLicenceDelete.setVisibility(View.INVISIBLE);

        mDrivingLicenceShape.setVisibility(View.VISIBLE);
        mDrivingLicenceAddBack.setVisibility(View.VISIBLE);
        mDrivingLicenceBackText.setVisibility(View.VISIBLE);

        mDrivingLicenceBack.setImageResource(R.mipmap.driving_licence_image);

    }

    /**
     * Puts the slot in its filled state: row disabled, delete icon visible, placeholder parts
     * hidden, and the image loaded by Glide from either a URL or a local path.
     */
    private void showDriverLicence(String url)
    {
        if (!TextUtils.isEmpty(url))
        {

            mRlDriverLicence.setEnabled(false);
            mIvDriverLicenceDelete.setVisibility(View.VISIBLE);

            mDriverLicenceShape.setVisibility(View.INVISIBLE);
            mIvDriverLicenceAdd.setVisibility(View.INVISIBLE);
            mTvDriverLicenceText.setVisibility(View.INVISIBLE);

            // Glide shows the image_bg colour while loading and loading_error_icon on failure, and
            // it first loads a thumbnail at 10% of the full size.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.color.image_bg)
                    .error(R.mipmap.loading_error_icon)
                    .thumbnail(0.1f)
                    .into(mIvDriverLicence);
        }
    }

    private void showDrivingLicence(String url)
    {
        // Same steps as showDriverLicence for the second slot; empty input leaves the slot
        // unchanged.
        if (!TextUtils.isEmpty(url))
        {
            mRlDrivingLicence.setEnabled(false);
            mIvDrivingLicenceDelete.setVisibility(View.VISIBLE);

            mDrivingLicenceShape.setVisibility(View.INVISIBLE);
            mDrivingLicenceAddBack.setVisibility(View.INVISIBLE);
            mDrivingLicenceBackText.setVisibility(View.INVISIBLE);

            Glide.with(this)
                    .load(url)
                    .placeholder(R.color.image_bg)
                    .error(R.mipmap.loading_error_icon)
                    .thumbnail(0.1f)
                    .into(mDrivingLicenceBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is read as an image pick;
        // ImagePicker.getResultFile extracts the chosen file.
        if (resultCode == Activity.RESULT_OK)
        {
            String path = ImagePicker.getResultFile(data).getPath();
            if (selectingDriverLicence)
            {
                driverLicenceImage = path;
            } else
            {
                carLicenceImage = path;
            }
            applyPickedImage();
        }
    }

    private void applyPickedImage()
    {
        // Setting the flag marks the slot as newly picked, so the next commit sends true for it
        // until onLicencesUploaded clears it.
        if (selectingDriverLicence)
        {
            driverLicenceReset = true;
            showDriverLicence(driverLicenceImage);
        } else
        {
            drivingLicenceReset = true;
            showDrivingLicence(carLicenceImage);
        }
    }
}
