/*
 * Fetches the wallet info and shows it on a WalletInfoView. loadWalletInfo sends the token with a
 * newly constructed WalletInfoRequest that has no fields set here. On reply it passes the data to
 * showWalletInfo, or on failure it shows the server message and the error.
 */
package app.wallet;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.WalletInfoRequest;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.view.WalletInfoView;

public class WalletPresenter extends BasePresenter<WalletInfoView>{
    private WalletInfoView view;
    RetrofitApi retrofitApi;
    public WalletPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }

    @Override
    public void attachView(WalletInfoView walletInfoView) {
        super.attachView(walletInfoView);
        view=walletInfoView;
    }

    public void loadWalletInfo() {
        retrofitApi.loadWalletInfo(CavalierApplication.getToken(), new WalletInfoRequest()).
                compose(RxTransformers.<WalletInfo>applySchedulers())
                .subscribe(new ApiObserver<WalletInfo>(this,true) {
                    @Override
                    public void onNext(WalletInfo walletInfo) {
                        onWalletInfoLoaded(walletInfo);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        // Two views are used here: the cached field for the message, and getView()
                        // for showError, which is reached only when getView() is not null.
                        view.showMessage(e.message);
                        if (getView()!=null){
                            getView().showError(e);
                        }
                        return false;
                    }
                    public void onWalletInfoLoaded(WalletInfo info){
                        // Nothing is shown when getView() is null or the data is null; the data
                        // itself goes through the cached view field.
                        if (getView()!=null&&info!=null){
                            view.showWalletInfo(info);
                        }
                    }
                });
    }
}
