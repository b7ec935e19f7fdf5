/*
 * Shows the driver's personal center: name, phone, avatar and real-name verification status, plus
 * rows that open push settings, password change, about and verification screens. Views are bound
 * in initViews, then the injected presenter loads profile data on every resume and on each
 * pull-to-refresh. showPersonalInfo turns the returned driverStatus into row visibility, colors,
 * label text and the canReapply flag, which decides where the verification row leads. The exit
 * button calls the presenter, while this class's showLoading builds the exit confirmation dialog,
 * whose confirm button posts a LoginOutEvent.
 */
package com.selnotor.driver.module.my.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.PersonalInfoPresenter;

import base.BaseMvpFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnotor.cavalier.commonui.event.LoginOutEvent;
import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.FixedSwipeToLoadLayout;
import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.OnRefreshListener;
import com.selnotor.driver.R;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.my.activity.ActivityCertificationResult;
import com.selnotor.driver.module.my.activity.ActivityIdentificationFirst;
import com.selnotor.driver.module.my.activity.ActivityModifyPwd;
import com.selnotor.driver.module.my.activity.ActivityPersonalProfile;
import com.selnotor.driver.module.setting.activity.ActivityAbout;
import com.selnotor.driver.module.setting.activity.ActivityPushSetting;
import com.selnotor.driver.net.Response.PersonalResponse;

import component.FragmentComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import refresh.RefreshHeaderFactory;

import app.view.PersonalEditView;

import app.util.AccountFrozenDialog;
import app.util.ResultUtils;

/**
 * 描述：个人中心
 */

public class FragmentPersonal extends BaseMvpFragment<PersonalInfoPresenter> implements OnRefreshListener, PersonalEditView {
    @BindView(R.id.text_nickname)
    TextView mTextNickname;//名字
    @BindView(R.id.identification_tag)
    ImageView mIdentificationTag;
    @BindView(R.id.tableView_chargeback)
    TableViewNew mTableViewChargeback;//消息通知
    @BindView(R.id.tableView_identification)
    TableViewNew mTableViewIdentification;//实名认证
    @BindView(R.id.exit_login)
    Button mExitLogin;
    @BindView(R.id.tableView_modify_pwd)
    TableViewNew mTableViewModifyPwd;
    @BindView(R.id.tableView_about)
    TableViewNew mTableViewAbout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.img_head)
    CircleImageView mImgHead;
    @BindView(R.id.id_success)
    View mViewSuccess;
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    View swipeTarget;
    @BindView(R.id.swipe_to_load_layout)
    FixedSwipeToLoadLayout fixedSwipeToLoadLayout;

    /**
     * Label shown on the right of the verification row; it persists between responses, so a status
     * matching no case reuses the previous label, or null if none has matched yet.
     */
    private String statusText;
    /**
     * Set true by APPLY and FAIL and false by INIT and SUCCESS; FROZEN leaves the previous value
     * in place.
     */
    private boolean canReapply;
    private String realName;
    /**
     * Filled by FragmentPersonalMembersInjector when injectComponent runs, and null until then.
     */
    PersonalInfoPresenter presenter;

    /**
     * The confirmation dialog currently shown; each button resets it to null after dismissing it.
     */
    private AlertDialog exitDialog;

    /**
     * Returns the injected field, so it only yields a presenter if injection has already happened.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_layout;
    }

    @Override
    public void initViews(View rootView) {
        // Binding must come first because initListeners works on the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed while another screen was open shows on return.
        presenter.loadPersonalInfo();
        // onPageVisible runs only when the main screen's currentTab is 1.
        if (ActivityMain.currentTab == 1) {
            onPageVisible();
        }
    }

    private void initListeners() {
        mTableViewChargeback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityPushSetting.class));
            }
        });
        mTableViewIdentification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // APPLY or FAIL opens the certification result screen; INIT, SUCCESS or no
                // response yet opens the first identification step.
                if (canReapply) {
                    ActivityCertificationResult.start(context);
                } else {
                    ActivityIdentificationFirst.start(context);
                }
            }
        });
        // Stays hidden until showPersonalInfo gets a status that shows it.
        mTableViewIdentification.setVisibility(View.GONE);
        mTableViewModifyPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityModifyPwd.class));
            }
        });
        mTableViewAbout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityAbout.class);
                startActivity(intent);
            }
        });
        // Runs after ButterKnife has attached the avatar's click listener, which makes a view
        // clickable, so this resets it and avatar taps do nothing until a successful status
        // re-enables them.
        mImgHead.setClickable(false);//禁止点击查看获取头像
        fixedSwipeToLoadLayout.setTargetView(swipeTarget);
        fixedSwipeToLoadLayout.setSwipeStyle(FixedSwipeToLoadLayout.STYLE_ABOVE);
        // Pulling down the list calls onRefresh on this fragment.
        fixedSwipeToLoadLayout.setOnRefreshListener(this);
        fixedSwipeToLoadLayout.setRefreshHeaderView(RefreshHeaderFactory.create(getActivity().getLayoutInflater(), fixedSwipeToLoadLayout));
    }

    @Override
    public void onRefresh() {
        // Same request as onResume; the spinner is stopped by showPersonalInfo or hideLoading.
        presenter.loadPersonalInfo();
    }

    @Override
    public void showPersonalInfo(PersonalResponse response) {
        // Stops the spinner before the status check, so it also ends when the status is empty and
        // everything else is skipped.
        if (fixedSwipeToLoadLayout.isRefreshing()) {
            fixedSwipeToLoadLayout.setRefreshing(false);
        }
        String status = response.driverStatus;
        // With a null or empty status nothing else changes: name, phone, avatar and row keep their
        // old values.
        if (!TextUtils.isEmpty(status)) {
            // Example: "APPLY" sets canReapply true, shows the row and the success view with
            // color_55c12a, so a tap on the row opens ActivityCertificationResult.
            switch (status) {
                case "INIT"://未认证
                    canReapply = false;
                    statusText = "\u672a\u8ba4\u8bc1";
                    mTableViewIdentification.setVisibility(View.VISIBLE);
                    mViewSuccess.setVisibility(View.VISIBLE);
                    mTableViewIdentification.setRightTitleColor(ContextCompat.getColor(context, R.color.color_cccccc));
                    break;
                case "APPLY"://认证中
                    canReapply = true;
                    statusText = "\u8ba4\u8bc1\u4e2d";
                    mTableViewIdentification.setVisibility(View.VISIBLE);
                    mViewSuccess.setVisibility(View.VISIBLE);
                    mTableViewIdentification.setRightTitleColor(ContextCompat.getColor(context, R.color.color_55c12a));
                    break;
                case "SUCCESS"://认证成功
                    canReapply = false;
                    statusText = "\u8ba4\u8bc1\u6210\u529f";
                    mTableViewIdentification.setVisibility(View.GONE);
                    mViewSuccess.setVisibility(View.GONE);
                    break;
                case "FAIL"://认证失败
                    canReapply = true;
                    statusText = "\u8ba4\u8bc1\u5931\u8d25";
                    mTableViewIdentification.setVisibility(View.VISIBLE);
                    mViewSuccess.setVisibility(View.VISIBLE);
                    mTableViewIdentification.setRightTitleColor(ContextCompat.getColor(context, R.color.color_fb4e23));
                    break;
                // Shows the frozen dialog with the service phone string; every resume or refresh
                // that returns FROZEN shows it again.
                case "FROZEN"://冻结
                    statusText = "\u51bb\u7ed3";
                    mTableViewIdentification.setVisibility(View.GONE);
                    mViewSuccess.setVisibility(View.GONE);
                    AccountFrozenDialog.showAccountFrozenDialog(context, context.getString(R.string.service_phone));
                    break;
            }
            // Enabled for any non-empty status, whether or not a case matched.
            mTableViewIdentification.setTableViewEnable(true);
            // The success branch overrides any row color set above and is the only path that makes
            // the avatar tappable.
            if (ResultUtils.isSuccess(status)) {
                mIdentificationTag.setImageResource(R.mipmap.driver_identify_tag);
                mIdentificationTag.setVisibility(View.VISIBLE);
                mTableViewIdentification.setRightTitleColor(ContextCompat.getColor(context, R.color.color_55c12a));
                mImgHead.setClickable(true);
            } else {
                mIdentificationTag.setVisibility(View.INVISIBLE);
                mImgHead.setClickable(false);
            }
            // The name is replaced and saved under the "real_name" preference key only when
            // non-empty; otherwise the old name stays.
            if (!TextUtils.isEmpty(response.realName)) {
                mTextNickname.setText(response.realName);
                realName = response.realName;
                HelperSharedPreferences.getInstance(context).putString("real_name", response.realName);
            }
            mTvPhone.setText(UiUtil.checkString(response.phone));
            // statusText may still hold an earlier response's label if this status matched no
            // case.
            mTableViewIdentification.setRightTitle(statusText);
            loadHeadImage(response.headImage);
        }
    }


    /**
     * 加载头像
     */
    private void loadHeadImage(String headImg) {
        // Glide.with(this) ties the request to this fragment; the same default icon serves as
        // placeholder and error image, and thumbnail(0.1f) first shows a version at a tenth of
        // full size.
        Glide.with(this).load(headImg).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.mipmap.cavalier_normal_icon).error(R.mipmap.cavalier_normal_icon).thumbnail(0.1f).into(mImgHead);
    }

    @Override
    public void showLoading() {
        // Despite its name, this builds the exit confirmation dialog; each call creates a new
        // dialog and replaces the field.
        exitDialog = UiUtil.createCavalierBtnDialog(context, getString(R.string.confirm_exit_toubobo),
                getString(R.string.cancle),
                getString(R.string.confirm), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check and reset make a second tap after dismissal do nothing.
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                            exitDialog = null;
                        }
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (exitDialog != null) {
                            // Logout handling is left to whatever EventBus subscribers receive
                            // LoginOutEvent; the post happens before the dialog closes.
                            EventBus.getDefault().post(new LoginOutEvent());
                            exitDialog.dismiss();
                            exitDialog = null;
                        }
                    }
                });
        exitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Only stops the pull-to-refresh spinner if it is running.
        if (fixedSwipeToLoadLayout.isRefreshing()) {
            fixedSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so view updates must happen only while the
        // view exists; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.img_head, R.id.exit_login})
    public void onViewClicked(View view) {
        // The img_head case only fires while the avatar is clickable, which showPersonalInfo
        // allows just for a successful status.
        switch (view.getId()) {
            case R.id.img_head://个人头像，点击
                startActivity(new Intent(context, ActivityPersonalProfile.class));
                break;
            case R.id.exit_login:
                //退出登录
                presenter.showLoading();
                break;
        }
    }

    public PersonalInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Sets the presenter field through the generated members injector.
        fragmentComponent.inject(this);
    }
}
