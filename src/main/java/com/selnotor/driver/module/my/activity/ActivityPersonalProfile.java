/*
 * Shows the user's head image and contact phone, lets the user pick a new head image and opens the
 * change-phone flow. On start it registers with EventBus and asks the injected presenter for user
 * info. That info comes back through showPersonalInfo, which fills the phone text and loads the
 * image. A picked image arrives in onActivityResult, and its file path goes to the presenter for
 * upload; an image URL then comes back through showHeadImage. A successful phone-change event
 * reloads the user info, and onDestroy unregisters from EventBus.
 */
package com.selnotor.driver.module.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventRenewalPhone;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.view.PicturePickerDialog;

import app.account.HeadImagePresenter;
import app.view.PersonalNameView;

import component.ActivityComponent;

import imagepicker.ImagePicker;

import javax.inject.Inject;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityPersonalProfile extends TbbBaseBindPresentActivity implements PersonalNameView {

    @BindView(R.id.iv_head_image)
    ImageView mIvHeadImage;
    @BindView(R.id.rl_head_layout)
    RelativeLayout mRlHeadLayout;
    @BindView(R.id.iv_contact_way)
    TextView mIvContactWay;
    @BindView(R.id.rl_contact_way_layout)
    RelativeLayout mRlContactWayLayout;
    @Inject
    HeadImagePresenter presenter;
    private PicturePickerDialog headImageDialog;
    /**
     * Set from the loaded user info. Until that load completes it is unset, so a tap on the
     * contact row does nothing.
     */
    private String contactPhone;


    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.personal_profile);
        // Stays registered until onDestroy, so events arrive even while another screen is on top
        // of this one.
        EventBus.getDefault().register(this);
        ImagePicker.PhotoPickerBuilder builder = ImagePicker.builder();
        builder.setTitle(getString(R.string.add));
        builder.setShowCamera(false);
        builder.setCameraText(getString(R.string.camera));
        builder.setCameraIcon(R.mipmap.camera_icon);
        builder.setTextColor(R.color.color_979797);
        builder.setAccentColor(R.color.color_7dba50);
        builder.setCheckIcons(R.mipmap.choose_photo_selected, R.mipmap.choose_photo_unselected);
        builder.setCropAspect(1, 1);
        // Created once here and shown again on each tap of the head row.
        headImageDialog = new PicturePickerDialog(this);
        presenter.loadUserInfo();

    }

    @OnClick({R.id.rl_head_layout, R.id.rl_contact_way_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_layout:
                headImageDialog.show();
                break;
            case R.id.rl_contact_way_layout:
                // With no phone loaded the tap does nothing. Otherwise the current number is
                // passed under the extra key that ActivityPersonalProfileRenewalPhone reads.
                if (!TextUtils.isEmpty(contactPhone)) {
                    Intent intent = new Intent(this, ActivityPersonalProfileRenewalPhone.class);
                    intent.putExtra("personal_profile_renewal_phone", contactPhone);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onRenewalContractSuccess(EventRenewalPhone event) {
        // Only a successful change reloads the info, so the new phone appears once the presenter
        // answers.
        if (event.mSuccess) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a picker result; the path of the returned file goes to the
        // presenter for upload.
        if(resultCode==RESULT_OK){
            String route = ImagePicker.getResultFile(data).getPath();
            presenter.uploadHeadImage(route);
        }

    }

    @Override
    public void showHeadImage(String imageUrl) {
        loadHeadImage(imageUrl);
    }

    /**
     * 加载头像
     */
    private void loadHeadImage(String imageUrl) {
        // The default icon is shown both while loading and on failure, and a thumbnail at 10% of
        // full size appears first.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.cavalier_normal_icon)
                .error(R.mipmap.cavalier_normal_icon)
                .thumbnail(0.1f)
                .into(mIvHeadImage);
    }

    @Override
    public void showPersonalInfo(PersonalResponse response) {
        // The value after UiUtil.checkString is displayed and also decides whether the contact row
        // opens the next screen.
        contactPhone = UiUtil.checkString(response.phone);

        loadHeadImage(response.headImage);

        mIvContactWay.setText(contactPhone);
    }


    public HeadImagePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }
}
