/*
 * Sends a code typed by the user to the server and reports the outcome to a LoadView. attachView
 * caches the view, and submitBdCode wraps the code in a BdCodeRequest. On success onSubmitted is
 * called; on failure showMessage gets the server's message.
 */
package app.settings;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.BdCodeRequest;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.LoadView;

public class BdCodePresenter extends BasePresenter<LoadView>{
    /**
     * The callbacks call this field directly, so attachView has to run before submitBdCode.
     */
    LoadView view;
    RetrofitApi retrofitApi;
    public BdCodePresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }
    @Override
    public void attachView(LoadView loadView) {
        super.attachView(loadView);
        this.view=loadView;
    }

    public void submitBdCode(String code) {
        BdCodeRequest request=new BdCodeRequest();
        request.bd=code;
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the view may be touched.
        retrofitApi.submitBdCode(CavalierApplication.getToken(),request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object o) {
                        // The response body is not read; success is reported only through
                        // onSubmitted.
                        view.onSubmitted();
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        view.showMessage(e.message);
                        return false;
                    }
                });
    }
}
