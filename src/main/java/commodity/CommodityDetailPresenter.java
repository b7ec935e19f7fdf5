/*
 * Presenter for the package detail screen. Each method sends one request carrying the app token,
 * runs it through the shared schedulers and reports the outcome to the attached
 * CommodityDetailView. Results are dropped when no view is attached. Both error handlers return
 * true after notifying the view.
 */
package commodity;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CommodityDetailRequest;
import com.selnotor.driver.net.Request.PickCommodityRequest;
import com.selnotor.driver.net.Response.CommodityDetailResponse;
import com.selnotor.driver.net.RetrofitApi;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.CommodityDetailView;
import mvp.BasePresenter;

/**
 * Loads a scanned package (commodity) and picks it up.
 */
public class CommodityDetailPresenter extends BasePresenter<CommodityDetailView> {

    /**
     * Retrofit service passed in by CommodityDetailPresenterFactory and used for both calls.
     */
    private final RetrofitApi api;

    public CommodityDetailPresenter(RetrofitApi api) {
        this.api = api;
    }

    /** A failure goes to the view's onRequestError. */
    public void loadCommodityDetail(String packageNo) {
        // The token is read at call time, so a token that changes after construction is used on
        // the next request.
        api.loadCommodityDetail(CavalierApplication.getToken(), new CommodityDetailRequest(packageNo))
                .compose(RxTransformers.<CommodityDetailResponse>applySchedulers())
                .subscribe(new ApiObserver<CommodityDetailResponse>(this, true) {
                    @Override
                    public void onNext(CommodityDetailResponse data) {
                        // The view may be detached before the response arrives, so every callback
                        // checks getView first; without a view the result is dropped silently.
                        if (getView() != null) {
                            getView().onDetailLoaded(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            getView().onRequestError(t);
                        }
                        // Returns true whether or not a view was there to be told.
                        return true;
                    }
                });
    }

    /** The second value goes into the request's taskId as given. */
    public void pickCommodity(String packageNo, String taskId) {
        // The pick-up call has no typed body, so the stream is of Object and the raw value is
        // handed to onPickSuccess.
        api.pickCommodity(CavalierApplication.getToken(), new PickCommodityRequest(packageNo, taskId))
                .compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object data) {
                        if (getView() != null) {
                            getView().onPickSuccess(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            // Pick failures go to onPickError, separate from load failures, so the
                            // screen can tell which step failed.
                            getView().onPickError(t);
                        }
                        return true;
                    }
                });
    }
}
