/*
 * Fetches the signed-in account's certification record and passes it to the attached view.
 * loadResult builds a request with queryAccount set and sends it with the application token
 * through the injected api. It subscribes an ApiObserver whose onNext casts the payload and
 * forwards it to onSuccess. Both callbacks check getView() first, so a reply that arrives after
 * the view detached is dropped. attachView must run before loadResult, because the callbacks read
 * the cached view field.
 */
package app.account;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CertificationResultRequest;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.view.CertificationView;

public class CertificationResultPresenter extends BasePresenter<CertificationView> {

    RetrofitApi api;
    /**
     * Cached copy of the attached view, set only in attachView. The callbacks read it only after
     * confirming that getView() is non-null.
     */
    private CertificationView view;

    CertificationResultPresenter(RetrofitApi api) {
        this.api = api;
    }

    @Override
    public void attachView(CertificationView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadResult() {
        CertificationResultRequest request = new CertificationResultRequest();
        request.queryAccount = true;
        api.getCertificationResult(CavalierApplication.getToken(), request)
                .compose(RxTransformers.io_main())
                .subscribe(new ApiObserver(this, true) {
                    @Override
                    public void onNext(Object data) {
                        onSuccess((CertificationInfoResponse) data);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (CertificationResultPresenter.this.getView() == null) {
                            return false;
                        }
                        view.showToast(t.message);
                        return false;
                    }

                    public void onSuccess(CertificationInfoResponse data) {
                        if (CertificationResultPresenter.this.getView() == null || data == null) {
                            return;
                        }
                        view.showCertificationInfo(data);
                    }
                });
    }
}
