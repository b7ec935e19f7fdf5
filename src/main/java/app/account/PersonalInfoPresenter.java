/*
 * Fetches the user's profile and hands it to the edit view through getView rather than a cached
 * field. A null response hides loading instead of showing data.
 */
package app.account;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.view.PersonalEditView;

public class PersonalInfoPresenter extends BasePresenter<PersonalEditView> {
    RetrofitApi retrofitApi;

    public PersonalInfoPresenter(RetrofitApi retrofitApi) {
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void attachView(PersonalEditView personalEditView) {
        super.attachView(personalEditView);
    }

    /**
     * Needs an attached view; if getView() returns null, this call throws.
     */
    public void showLoading() {
        getView().showLoading();
    }

    public void loadPersonalInfo() {
        CommonRequest commonRequest = new CommonRequest();
        retrofitApi.queryCavalierInfo(CavalierApplication.getToken(), commonRequest)
                .compose(RxTransformers.<PersonalResponse>applySchedulers())
                .subscribe(new ApiObserver<PersonalResponse>(this, true) {

                    @Override
                    public void onNext(PersonalResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        // Unlike handleResponse, this path does not check getView, so it relies on
                        // the view still being attached.
                        getView().hideLoading();
                        getView().showError(error.message);
                        return false;
                    }

                    public void handleResponse(PersonalResponse response) {
                        // Both branches need a view; with none attached, the response is dropped.
                        if (getView() != null && response != null) {
                            getView().showPersonalInfo(response);
                        } else if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
