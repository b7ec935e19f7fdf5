/*
 * Loads the driver's current mission and checks a card, reporting each outcome through the
 * attached MissionDetailView. Both requests send the application token, subscribe on the io
 * scheduler and deliver on the Android main thread. Mission results go through dispatchResult,
 * which sends success to showMissionDetail and failure to showError with the server code and
 * message. Every callback returns early when getView() is null, because the private helpers call
 * the cached view without a check.
 */
package app.mission;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CheckRequest;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.MissionDetailView;

public class CurrentMissionPresenter extends BasePresenter<MissionDetailView> {

    /**
     * Package-visible cache of the attached view, set in attachView and read by the private
     * helpers.
     */
    MissionDetailView view;
    private RetrofitApi api;

    public CurrentMissionPresenter(RetrofitApi api) {
        this.api = api;
    }

    /**
     * Each call issues a fresh request. Nothing prevents a new one while an earlier request is
     * still running.
     */
    public void refresh() {
        loadCurrentMission();
    }

    private void loadCurrentMission() {
        // The request carries no fields of its own, so a plain Object is passed as the body.
        api.loadCurrentMission(CavalierApplication.getToken(), new Object())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this, true) {
                    @Override
                    public void onNext(Object data) {
                        onSuccess((MissionDetailResponse) data);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (CurrentMissionPresenter.this.getView() == null) {
                            return false;
                        }
                        dispatchResult(false, null, t.code, t.message);
                        return false;
                    }

                    public void onSuccess(MissionDetailResponse data) {
                        if (CurrentMissionPresenter.this.getView() == null) {
                            return;
                        }
                        // On success, -1 and null fill the error code and message, which are not
                        // used.
                        dispatchResult(true, data, -1, null);
                    }

                    // Gives ApiObserver the order-loading string when it asks for a message id.
                    @Override
                    public int getLoadingMessageId() {
                        return R.string.loading_order;
                    }
                });
    }

    private void dispatchResult(boolean success,
            MissionDetailResponse data, int errorCode, String errorMsg) {
        if (success) {
            showDetail(data);
        } else {
            showError(errorCode, errorMsg);
        }
    }

    private void showError(int errorCode, String errorMsg) {
        view.showError(errorCode, errorMsg);
    }

    private void showDetail(MissionDetailResponse data) {
        view.showMissionDetail(data);
    }

    @Override
    public void attachView(MissionDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * Sends the card check. On success the payload is ignored and the view's showLoading is
     * called. On failure the server message is shown as a toast.
     */
    public void checkCard(CheckRequest request) {
        api.checkCard(CavalierApplication.getToken(), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (CurrentMissionPresenter.this.getView() == null) {
                            return false;
                        }
                        showErrorMessage(t.message);
                        return false;
                    }

                    @Override
                    public void onNext(Object data) {
                        if (CurrentMissionPresenter.this.getView() == null) {
                            return;
                        }
                        onCheckPassed();
                    }
                });
    }

    private void onCheckPassed() {
        view.showLoading();
    }

    private void showErrorMessage(String msg) {
        view.showToast(msg);
    }

}
