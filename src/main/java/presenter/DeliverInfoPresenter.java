/*
 * Fetches one stop's sign-off record with the session token and hands the result to the attached
 * view. request builds the call with the schedulers from RxTransformers.applySchedulers, and
 * loadDeliverInfo subscribes to it, so nothing is sent until loadDeliverInfo runs.
 */
package presenter;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.DeliverInfoRequest;
import com.selnotor.driver.net.Response.DeliverInfoResponse;
import com.selnotor.driver.net.RetrofitApi;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.DeliverInfoView;
import io.reactivex.Observable;
import mvp.BasePresenter;

/**
 * Loads the sign-off record of one stop, for the delivered and the not-delivered screen.
 */
public class DeliverInfoPresenter extends BasePresenter<DeliverInfoView> {

    private final RetrofitApi api;

    public DeliverInfoPresenter(RetrofitApi api) {
        this.api = api;
    }

    /** Answers with onDeliverInfoLoaded or onDeliverInfoFailed. */
    public void loadDeliverInfo(String taskNo, int addressId) {
        request(taskNo, addressId).subscribe(new ApiObserver<DeliverInfoResponse>(this, true) {
            @Override
            public void onNext(DeliverInfoResponse data) {
                // The view may have detached while the call was running; in that case the result
                // is dropped instead of delivered.
                if (getView() != null) {
                    getView().onDeliverInfoLoaded(data);
                }
            }

            @Override
            public boolean onError(ExceptionHandle.ResponseThrowable t) {
                if (getView() != null) {
                    // The failure reaches the view as the handled exception's code and message,
                    // not as the raw throwable.
                    getView().onDeliverInfoFailed(t.code, t.message);
                }
                return true;
            }
        });
    }

    private Observable<DeliverInfoResponse> request(String taskNo, int addressId) {
        // The token is read each time a request is built, not stored in the presenter, and a new
        // request object is made per call.
        return api.loadDeliverInfo(CavalierApplication.getToken(), new DeliverInfoRequest(taskNo, addressId))
                .compose(RxTransformers.<DeliverInfoResponse>applySchedulers());
    }
}
