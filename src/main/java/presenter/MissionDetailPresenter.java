/*
 * Drives an in-progress task screen through four independent server calls, each sent with the
 * session token on the schedulers from RxTransformers.applySchedulers. Each call has its own view
 * callbacks for success and for failure, and the failure callbacks differ: a failed load goes to
 * onLoadFailed, a BD lookup to onShowMessage, a pick-up to onShowError and the full-pick check to
 * onShowWarning. The only state shared between calls is the api, so they may run in any order and
 * overlap.
 */
package presenter;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CheckFullPickRequest;
import com.selnotor.driver.net.Request.GetBDInfoRequest;
import com.selnotor.driver.net.Request.LoadProcessingMissionRequest;
import com.selnotor.driver.net.Request.PickUpRequest;
import com.selnotor.driver.net.Response.BDInfoResponse;
import com.selnotor.driver.net.Response.HasFullPickResponse;
import com.selnotor.driver.net.Response.MissionDetailResponse;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;
import com.selnotor.driver.net.RetrofitApi;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.MissionDetailView;
import mvp.BasePresenter;

/**
 * Works an in-progress task: loads its detail, picks it up, checks whether all its packages are
 * picked, and looks up the BD of a receiver. Answers that arrive after detach are dropped.
 */
public class MissionDetailPresenter extends BasePresenter<MissionDetailView> {

    private final RetrofitApi api;

    /**
     * The api is fixed at construction; the factory supplies it.
     */
    public MissionDetailPresenter(RetrofitApi api) {
        this.api = api;
    }

    /**
     * On success the view gets the whole detail response; on failure it gets the code and the
     * message.
     */
    public void loadMissionDetail(String taskNo) {
        // A new request object is built per call with the token current at that moment, so nothing
        // from an earlier call is reused.
        api.loadProcessingMission(CavalierApplication.getToken(), new LoadProcessingMissionRequest(taskNo))
                .compose(RxTransformers.<MissionDetailResponse>applySchedulers())
                .subscribe(new ApiObserver<MissionDetailResponse>(this, true) {
                    @Override
                    public void onNext(MissionDetailResponse data) {
                        if (getView() != null) {
                            getView().onMissionDetailLoaded(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            getView().onLoadFailed(t.code, t.message);
                        }
                        return true;
                    }
                });
    }

    /**
     * Looks up the BD that serves the receiver's address (its sub-task id).
     */
    public void loadBdInfo(ReceiveAddressDescribe receiver) {
        // Only the receiver's subTaskId is sent. A null receiver throws before any request is
        // made.
        api.getBdInfo(CavalierApplication.getToken(), new GetBDInfoRequest(receiver.subTaskId))
                .compose(RxTransformers.<BDInfoResponse>applySchedulers())
                .subscribe(new ApiObserver<BDInfoResponse>(this, true) {
                    @Override
                    public void onNext(BDInfoResponse data) {
                        if (getView() != null) {
                            getView().onBdInfoLoaded(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            // Note the argument order: onShowMessage takes the message first and
                            // the code second, the reverse of onLoadFailed.
                            getView().onShowMessage(t.message, t.code);
                        }
                        return true;
                    }
                });
    }

    /**
     * Picks up the task; on success the view reloads it.
     */
    public void pickMission(String taskNo) {
        // The answer body is not read; any successful answer triggers onStatusChanged.
        api.pickUp(CavalierApplication.getToken(), new PickUpRequest(taskNo))
                .compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object data) {
                        if (getView() != null) {
                            getView().onStatusChanged();
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            // A failed pick-up is shown as an error, while a failed full-pick
                            // check below is shown only as a warning.
                            getView().onShowError(t.message, t.code);
                        }
                        return true;
                    }
                });
    }

    /**
     * Asks whether every package of the task is picked (SCM tasks).
     */
    public void checkFullPick(String taskNo) {
        api.checkFullPick(CavalierApplication.getToken(), new CheckFullPickRequest(taskNo))
                .compose(RxTransformers.<HasFullPickResponse>applySchedulers())
                .subscribe(new ApiObserver<HasFullPickResponse>(this, true) {
                    @Override
                    public void onNext(HasFullPickResponse data) {
                        if (getView() != null) {
                            // The full response is passed on unchanged; what an incomplete pick
                            // means is decided by the view.
                            getView().onFullPickResponse(data);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            getView().onShowWarning(t.message, t.code);
                        }
                        return true;
                    }
                });
    }
}
