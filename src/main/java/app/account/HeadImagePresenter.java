/*
 * Loads the user's profile into the view and replaces the head image. uploadHeadImage reads a
 * local picture, Base64-encodes it, uploads it to the public bucket and then sends the returned
 * URL as the new head image. The URL is kept in a field so the success callback can show it. The
 * encoded data sits in a shared list that both observer callbacks clear.
 */
package app.account;

import android.util.Base64;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.Request.CommonRequest;
import com.selnotor.driver.net.Request.ImageUpLoadRequest;
import com.selnotor.driver.net.Request.ModifyHeadImageRequest;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.Response.PersonalResponse;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.FileUtils;
import app.view.PersonalNameView;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HeadImagePresenter extends BasePresenter<PersonalNameView> {

    RetrofitApi retrofitApi;

    /**
     * Set by attachView; the callbacks use it without a null check, so they expect the view to
     * still be attached.
     */
    private PersonalNameView view;

    public HeadImagePresenter(RetrofitApi retrofitApi) {
        this.retrofitApi = retrofitApi;
    }

    @Override
    public void attachView(PersonalNameView personalNameView) {
        super.attachView(personalNameView);
        view = personalNameView;
    }

    /**
     * Sends an empty CommonRequest with the token; a null response is ignored and errors go to
     * showError.
     */
    public void loadUserInfo() {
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
                        view.showError(error.message);
                        return false;
                    }

                    public void handleResponse(PersonalResponse response) {
                        if (response != null) {
                            view.showPersonalInfo(response);
                        }
                    }
                });
    }

    /**
     * Written in the flatMap step and read in onNext, carrying the uploaded URL across the chain.
     */
    private String headImageUrl;

    /**
     * Reused across calls; onNext and onError both clear it once the request has ended.
     */
    private ArrayList<String> picBase64List = new ArrayList<>();

    /**
     * The file is read and encoded on the calling thread, before the request is subscribed.
     */
    public void uploadHeadImage(String headImagePath) {
        String encodedHeadImg = Base64.encodeToString(FileUtils.readFileBytes(headImagePath),
                Base64.DEFAULT);
        picBase64List.add(encodedHeadImg);
        ImageUpLoadRequest imageUpLoadRequest = new ImageUpLoadRequest();
        imageUpLoadRequest.bucketName = "public";
        imageUpLoadRequest.contentType = "image/jpeg";
        imageUpLoadRequest.returnUrl = true;
        imageUpLoadRequest.projectName = "driver";
        imageUpLoadRequest.picBase64 = picBase64List;
        retrofitApi.imageUpload(ServerConfig.getBaseUrl() + "common/photo/upload",
                CavalierApplication.getToken(), imageUpLoadRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<ImageUploadResponseList, String>() {
                    @Override
                    public String apply(ImageUploadResponseList imageUploadResponseList) throws Exception {
                        // Takes the first URL, since a single image was sent.
                        return imageUploadResponseList.list.get(0).url;
                    }
                })
                .flatMap(new Function<String, Observable<?>>() {
                    @Override
                    public Observable<?> apply(String headImageUrl) throws Exception {
                        // The lambda parameter shadows the field, hence the qualified name;
                        // storing it lets onNext show the same URL.
                        HeadImagePresenter.this.headImageUrl = headImageUrl;
                        ModifyHeadImageRequest headImageRequest = new ModifyHeadImageRequest();
                        headImageRequest.picUrl = HeadImagePresenter.this.headImageUrl;
                        return retrofitApi.modifyHeadImage(CavalierApplication.getToken(), headImageRequest);
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        // Cleared on failure too, so the next attempt starts from an empty list.
                        picBase64List.clear();
                        view.showError(error.message);
                        return false;
                    }


                    @Override
                    public void onNext(Object response) {
                        picBase64List.clear();
                        // Passes the stored upload URL to showHeadImage before the success
                        // message.
                        view.showHeadImage(headImageUrl);
                        view.showMessage(R.string.head_img_modify_succ);
                    }

                    @Override
                    public int getLoadingMessage() {
                        return R.string.commiting;
                    }
                });
    }
}
