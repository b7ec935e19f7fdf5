/*
 * Reads and changes the push notification setting and shows the result on a NoticeView.
 * loadPushStatus fetches the current status and passes it to showNoticeStatus. updatePushSetting
 * sends the new value and, on success, shows that value as the switch state. Both requests run on
 * the io scheduler, report on the main thread, and route failures to showError with the server
 * message.
 */
package app.settings;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Request.PushSettingRequest;
import com.selnotor.driver.net.Response.NoticeStatus;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.view.NoticeView;

public class PushSettingPresenter extends BasePresenter<NoticeView>{
    /**
     * This field is set in attachView, but the callbacks in this class reach the view through
     * getView() instead.
     */
    NoticeView view;
    RetrofitApi retrofitApi;
    public PushSettingPresenter(RetrofitApi retrofitApi){
        this.retrofitApi=retrofitApi;
    }
    @Override
    public void attachView(NoticeView noticeView) {
        super.attachView(noticeView);
        this.view=noticeView;
    }

    public void loadPushStatus() {
        // The request body is a bare Object, so apart from the token the request carries no data.
        retrofitApi.getPushSettingStatus(CavalierApplication.getToken(),new Object())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<NoticeStatus>(this,true) {
                    @Override
                    public void onNext(NoticeStatus noticeStatus) {
                        onStatusLoaded(noticeStatus);
                    }

                    public void onStatusLoaded(NoticeStatus status){
                        // Each callback checks getView() for null first, so a result that arrives
                        // while getView() returns null is dropped.
                        if (getView()!=null){
                            getView().showNoticeStatus(status);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        if (getView()!=null){
                            getView().showError(e.message);
                        }
                        return false;
                    }
                });
    }

    /**
     * The reply body is not read. On success the switch shows the requested state; on failure the
     * switch is left untouched and only the error text is shown.
     */
    public void updatePushSetting(boolean state) {
        PushSettingRequest request=new PushSettingRequest();
        request.pushStatus=state;
        retrofitApi.pushSetting(CavalierApplication.getToken(),request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<Object>(this,true) {
                    @Override
                    public void onNext(Object o) {
                        if (getView()!=null){
                            getView().showSwitchState(state);
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable e) {
                        if (getView()!=null){
                            getView().showError(e.message);
                        }
                        return false;
                    }
                });
    }
}
