package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.RechargeInfo;

public interface RechargeView extends BaseView {
    /**
     * The deposit still to pay, as a raw long, not as a formatted string.
     */
    void showRechargeAmount(long amount);

    void showRechargeInfo(RechargeInfo rechargeInfo);

    void showRechargeError(String err);
}
