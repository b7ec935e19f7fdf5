package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.RechargeInfo;

public interface RechargeView extends BaseView {
    /**
     * Balance is passed as a raw long, not as a formatted string.
     */
    void showBalance(long balance);

    void showRechargeInfo(RechargeInfo rechargeInfo);

    void showRechargeError(String err);
}
