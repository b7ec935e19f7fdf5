/*
 * Push-notification settings screen with a single new-order reminder toggle. initView binds the
 * view, wires the toggle and asks the injected PushSettingPresenter to load the current status.
 * The presenter answers through showNoticeStatus after the load and through showSwitchState after
 * a change. This class changes the toggle icon only inside those two callbacks.
 */
package com.selnotor.driver.module.setting.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.NoticeStatus;

import component.ActivityComponent;

import javax.inject.Inject;

import mvp.BasePresenter;

import app.settings.PushSettingPresenter;

import app.view.NoticeView;

public class ActivityPushSetting extends TbbBaseBindPresentActivity implements NoticeView {


    //新订单提醒开关
    @BindView(R.id.new_order_remind)
    TableViewNew mNewOrderRemind;

    @Inject
    PushSettingPresenter presenter;


    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the injected presenter, which is null before injectComponent has run.
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting_layout;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.push_setting);
        bindToggleListener();
        presenter.loadPushStatus();
    }

    private void bindToggleListener() {
        mNewOrderRemind.setTableViewBg(ContextCompat.getColor(this, R.color.color_white));
        mNewOrderRemind.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is the opposite of the state read here: a toggle showing on sends
                // updatePushSetting(false).
                boolean isOpen = mNewOrderRemind.getToggle();
                //修改推送状态
                presenter.updatePushSetting(!isOpen);
            }
        });
    }


    public PushSettingPresenter getPresenter() {
        return presenter;
    }

    /**
     * 显示开关状态
     */
    @Override
    public void showSwitchState(boolean isOpen) {
        String tips = "您已关闭订单推送功能";
        if (!isOpen) {
            // The tip appears only when the new state is off; switching on just updates the icon.
            showTip(tips);
        }
        mNewOrderRemind.setToggleIcon(isOpen);
    }

    @Override
    public void showNoticeStatus(NoticeStatus status) {
        if (status != null) {
            mNewOrderRemind.setToggleIcon(status.pushStatus);
        } else {
            // A null status is drawn as off.
            mNewOrderRemind.setToggleIcon(false);
        }
    }
}
