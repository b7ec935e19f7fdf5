/*
 * Presenter that sends a no-gathering request for an order through RetrofitApi and reports success
 * to the attached GatherView.
 */
package gathering;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.GatheringNoPay;
import com.selnotor.driver.net.RetrofitApi;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.GatherView;
import mvp.BasePresenter;

/**
 * Presenter of the QR gathering screen: skips the gathering of an order.
 */
public class GatheringPresenter extends BasePresenter<GatherView> {

    RetrofitApi api;

    public GatheringPresenter(RetrofitApi api) {
        this.api = api;
    }

    /**
     * Closes the order without payment; the screen ends when the server accepts.
     */
    public void skipGathering(String orderNo, int receivableAmount) {
        // The token and request are built when the call is made; only success is handled here, so
        // a failure is left entirely to ApiObserver.
        api.submitNoGathering(CavalierApplication.getToken(), new GatheringNoPay(orderNo, receivableAmount))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        // The reply can arrive after detachView, when getView() is null, so the
                        // view is checked first.
                        if (getView() != null) {
                            getView().onGatherSuccess();
                        }
                    }
                });
    }
}
