/*
 * Presenter for the recharge screen. It fetches wallet info to work out how much deposit is still
 * owed, and it places a recharge order, runs the Alipay payment on a background thread and reports
 * the result to the view. Both calls pass the token from CavalierApplication and go through
 * RxTransformers.applySchedulers before ApiObserver. The view is kept in its own field, set by
 * attachView, and several callbacks use that field directly. attachView must therefore run before
 * any response arrives.
 */
package app.wallet;

import android.app.Activity;

import app.util.AlipayHelper;
import app.view.RechargeView;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.RechargeRequest;
import com.selnotor.driver.net.Request.WalletInfoRequest;
import com.selnotor.driver.net.Response.RechargeInfo;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.net.RetrofitApi;
import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * Set only in attachView and never cleared here. Unlike getView(), it is used without a null
     * check in handleWalletInfo and in the recharge callbacks.
     */
    private RechargeView view;

    @Override
    public void attachView(RechargeView rechargeView) {
        super.attachView(rechargeView);
        this.view = rechargeView;
    }

    RetrofitApi api;

    public RechargePresenter(RetrofitApi api) {
        this.api = api;
    }

    public void loadDepositInfo() {
        api.loadWalletInfo(CavalierApplication.getToken(), new WalletInfoRequest())
                .compose(RxTransformers.<WalletInfo>applySchedulers())
                .subscribe(new ApiObserver<WalletInfo>(this, true) {
                    @Override
                    public void onNext(WalletInfo json) {
                        handleWalletInfo(json);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        if (getView() != null) {
                            getView().showError(throwable.message);
                            getView().showError(throwable);
                        }
                        return false;
                    }

                    // A null WalletInfo leaves the view untouched.
                    public void handleWalletInfo(WalletInfo walletInfo) {
                        if (walletInfo != null) {
                            long deposit = walletInfo.getDeposit();
                            // The target deposit is 10000. For example, a deposit of 3000 shows
                            // 7000, and a deposit of 12000 shows 0 instead of a negative amount.
                            final long needPayDeposit = 10000L - deposit;
                            if (deposit >= 10000L) {
                                view.showRechargeAmount(0L);
                            } else {
                                view.showRechargeAmount(needPayDeposit);
                            }
                        }
                    }
                });
    }


    public void recharge(final Activity activity, double fee, String payMethod) {

        // subscribeOn(io) makes the request and the map step below run off the calling thread. The
        // payment call inside map therefore does not block the UI.
        api.requestRecharge(CavalierApplication.getToken(), new RechargeRequest(fee, payMethod))
                .subscribeOn(Schedulers.io())
                .map(new Function<RechargeInfo, RechargeInfo>() {
                    @Override
                    public RechargeInfo apply(RechargeInfo rechargeInfo) throws Exception {
                        //使用支付宝支付
                        AlipayHelper.applyRechargeResult(AlipayHelper.payByAlipay(activity, rechargeInfo.aliPayInfo), rechargeInfo);
                        return rechargeInfo;
                    }
                })
                .compose(RxTransformers.<RechargeInfo>applySchedulers())
                .subscribe(new ApiObserver<RechargeInfo>(this, false) {
                    @Override
                    public void onNext(RechargeInfo json) {
                        handleRechargeInfo(json);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Shows only the message text, unlike loadDepositInfo, which also passes
                        // the throwable to the view.
                        view.showRechargeError(throwable.message);
                        return false;
                    }

                    public void handleRechargeInfo(RechargeInfo rechargeInfo) {
                        view.showRechargeInfo(rechargeInfo);
                    }
                });
    }
}
