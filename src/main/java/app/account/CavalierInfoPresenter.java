package app.account;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.view.CancelView;

/**
 * Loads the account info and tells the view once it arrives. The view is cached at attach
 * time and used without a null check.
 */
public class CavalierInfoPresenter extends BasePresenter<CancelView>{
    private RetrofitApi retrofitApi;
    private CancelView view;

    public CavalierInfoPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }
    @Override
    public void attachView(CancelView cancelView) {
        super.attachView(cancelView);
        this.view=cancelView;
    }

    public void loadCavalierInfo() {
        retrofitApi.queryCavalierInfo(CavalierApplication.getToken(), new CommonRequest()).compose(RxTransformers.<PersonalResponse>applySchedulers())
                .subscribe(new ApiObserver<PersonalResponse>(this, true) {
                    @Override
                    public void onNext(PersonalResponse personalResponse) {
                        onInfoLoaded(personalResponse);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        // On failure only the server message is shown; onCavalierInfoLoaded is
                        // never called on this path.
                        view.showMessage(e.message);
                        return false;
                    }

                    public void onInfoLoaded(PersonalResponse response){
                        // A null response is dropped silently, so the view gets neither
                        // onCavalierInfoLoaded nor a message.
                        if (response!=null){
                            view.onCavalierInfoLoaded();
                        }
                    }
                });
    }
}
