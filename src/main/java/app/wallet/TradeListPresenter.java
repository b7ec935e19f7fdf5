/*
 * Presenter that loads the wallet's trade history in pages of 20. refresh always requests page 1
 * and replaces the list through showTradeList. loadTrades requests the given page and adds its
 * items through appendTradeList. Both use the token from CavalierApplication and the same
 * scheduler transformer. They keep the view from attachView in a field and call it directly, so
 * attachView must run first.
 */
package app.wallet;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.TradeListRequest;
import com.selnotor.driver.net.Response.TradeInfoResponse;
import com.selnotor.driver.net.RetrofitApi;
import app.view.TradeListView;
import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;

import java.util.ArrayList;

public class TradeListPresenter extends BasePresenter<TradeListView> {

    private TradeListView view;

    @Override
    public void attachView(TradeListView tradeListView) {
        super.attachView(tradeListView);
        this.view = tradeListView;
    }

    RetrofitApi api;

    public TradeListPresenter(RetrofitApi api) {
        this.api = api;
    }

    public void refresh() {
        requestFirstPage();
    }

    /**
     * The page number is passed through unchanged, so the caller tracks which page comes next.
     */
    public void loadTrades(int page) {
        requestTradeList(page);
    }

    private void requestTradeList(int currentPage) {
        // The fixed page size of 20 must match requestFirstPage, or appended pages would skip or
        // repeat items.
        TradeListRequest request = new TradeListRequest(currentPage, 20);

        api.loadTradeList(CavalierApplication.getToken(), request)
                .compose(RxTransformers.<TradeInfoResponse>applySchedulers())
                .subscribe(new ApiObserver<TradeInfoResponse>(this, true) {
                    @Override
                    public void onNext(TradeInfoResponse json) {
                        handleTradeInfo(json);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        view.showError(throwable.message);
                        return false;
                    }

                    public void handleTradeInfo(TradeInfoResponse response) {
                        // A null response still reaches the view as an empty list, so it is told
                        // the page arrived with no items.
                        if (response == null) {
                            view.appendTradeList(new ArrayList<>());
                        } else {
                            view.appendTradeList(response.list);
                        }
                    }
                });
    }

    private void requestFirstPage() {
        TradeListRequest request = new TradeListRequest(1, 20);

        api.loadTradeList(CavalierApplication.getToken(), request)
                .compose(RxTransformers.<TradeInfoResponse>applySchedulers())
                .subscribe(new ApiObserver<TradeInfoResponse>(this, true) {
                    @Override
                    public void onNext(TradeInfoResponse json) {
                        handleFirstPage(json);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable throwable) {
                        // The message goes to the stored view unconditionally. The throwable
                        // itself goes only to getView() when that is non-null.
                        view.showError(throwable.message);
                        if (getView() != null) {
                            getView().showError(throwable);
                        }
                        return false;
                    }

                    public void handleFirstPage(TradeInfoResponse response) {
                        // A null first-page response leaves the current list on screen, whereas a
                        // null later page appends an empty list.
                        if (response != null) {
                            view.showTradeList(response.list);
                        }
                    }
                });
    }
}
