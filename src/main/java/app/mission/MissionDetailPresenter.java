/*
 * Fetches one mission's details by id and passes either the details or the error to the attached
 * MissionActionView. loadDetail only forwards to requestDetail. requestDetail sends the id with
 * the application token, subscribes on the io scheduler and observes on the Android main thread.
 * The callbacks return early when getView() is null, because the helpers use the cached view field
 * directly.
 */
package app.mission;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.LoadMissionDetailRequest;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.MissionActionView;

public class MissionDetailPresenter extends BasePresenter<MissionActionView> {

    /**
     * Set in attachView, and read without a null check by showDetail and showErrorMessage.
     */
    MissionActionView view;
    private RetrofitApi api;

    public MissionDetailPresenter(RetrofitApi api) {
        this.api = api;
    }

    @Override
    public void attachView(MissionActionView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadDetail(String id) {
        requestDetail(id);
    }

    public void requestDetail(String id) {
        api.loadMissionDetail(CavalierApplication.getToken(), new LoadMissionDetailRequest(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this, true) {
                    @Override
                    public void onNext(Object data) {
                        onSuccess((MissionDetailResponse) data);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (MissionDetailPresenter.this.getView() == null) {
                            return false;
                        }
                        showErrorMessage(t.code, t.message);
                        return false;
                    }

                    public void onSuccess(MissionDetailResponse data) {
                        if (MissionDetailPresenter.this.getView() == null) {
                            return;
                        }
                        showDetail(data);
                    }

                    // Gives ApiObserver the order-info loading string.
                    @Override
                    public int getLoadingMessageId() {
                        return R.string.loading_order_info;
                    }
                });
    }

    /**
     * The view takes the message first and the code second, the reverse of this helper's parameter
     * order.
     */
    private void showErrorMessage(int code, String msg) {
        view.showActionError(msg, code);
    }

    private void showDetail(MissionDetailResponse data) {
        view.showMissionDetail(data);
    }

}
