/*
 * Presenter for the receipt detail screen: one request by sub-task ID, whose result or error is
 * handed to the attached ReceiptView.
 */
package presentation;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.ReceiptDetailRequest;
import com.selnotor.driver.net.Response.ReceiptDetailResponse;
import com.selnotor.driver.net.RetrofitApi;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.ReceiptView;
import mvp.BasePresenter;

/**
 * Loads the receipt of one receiver: its orders, goods and totals. A failure goes to the view's
 * onRequestError, which picks the page to show.
 */
public class ReceiptPresenter extends BasePresenter<ReceiptView> {

    private final RetrofitApi api;

    public ReceiptPresenter(RetrofitApi api) {
        this.api = api;
    }

    public void loadReceiptDetail(String subTaskId) {
        // The token is read at call time, so the current one is sent.
        api.loadReceiptDetail(CavalierApplication.getToken(), new ReceiptDetailRequest(subTaskId))
                .compose(RxTransformers.<ReceiptDetailResponse>applySchedulers())
                .subscribe(new ApiObserver<ReceiptDetailResponse>(this, true) {
                    @Override
                    public void onNext(ReceiptDetailResponse data) {
                        // The reply may come after detachView, when getView() is null, so nothing
                        // is shown then.
                        if (getView() != null) {
                            getView().showReceiptDetail(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        // The error goes to onRequestError so the screen picks its own error page;
                        // true goes back to ApiObserver whether or not a view is attached.
                        if (getView() != null) {
                            getView().onRequestError(t);
                        }
                        return true;
                    }
                });
    }
}
