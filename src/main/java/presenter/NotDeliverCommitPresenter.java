/*
 * Sends a failed-delivery report either directly or after uploading its photos; both paths end in
 * send, which runs the call and reports success or failure to the attached view. With photos, the
 * steps form one chain: build the upload request from the local paths, upload it, write the
 * returned URLs into the report, then post the report. A failure at any step ends the chain before
 * the report is sent.
 */
package presenter;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.Request.UploadNotDeliverInfoRequest;
import com.selnotor.driver.net.RetrofitApi;

import java.util.List;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.NotDeliverCommitView;
import io.reactivex.Observable;
import mvp.BasePresenter;

/**
 * Reports a failed delivery (reason, remark and optional photos).
 */
public class NotDeliverCommitPresenter extends BasePresenter<NotDeliverCommitView> {

    private final RetrofitApi api;

    public NotDeliverCommitPresenter(RetrofitApi api) {
        this.api = api;
    }

    /** Sends the report as it is, without photos. */
    public void commit(UploadNotDeliverInfoRequest request) {
        send(api.uploadNotDeliverInfo(CavalierApplication.getToken(), request));
    }

    /**
     * Uploads the photos first and sends the report with their URLs.
     *
     * @param photoPaths local files of the photos, in the order they are shown
     */
    public void commitWithPhotos(final UploadNotDeliverInfoRequest request, final List<String> photoPaths) {
        // The token is read once up front, so the upload and the report carry the same token.
        final String token = CavalierApplication.getToken();
        // fromCallable defers building the photo request until send subscribes. Building it is
        // therefore part of the chain, and its failures take the same error path as the network
        // calls.
        send(Observable.fromCallable(() -> DeliverCommitPresenter.photoRequest(photoPaths))
                .flatMap(photos -> api.imageUpload(ServerConfig.getBaseUrl() + "common/photo/upload", token, photos))
                .flatMap(uploaded -> {
                    // The caller's request object is changed in place: its list is overwritten
                    // with the uploaded URLs.
                    request.list = DeliverCommitPresenter.imgUrls(uploaded);
                    return api.uploadNotDeliverInfo(token, request);
                }));
    }

    private void send(Observable<Object> call) {
        call.compose(RxTransformers.<Object>applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object data) {
                        if (getView() != null) {
                            getView().onCommitSuccess();
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (getView() != null) {
                            getView().onCommitError(t.code, t.message);
                        }
                        return true;
                    }
                });
    }
}
