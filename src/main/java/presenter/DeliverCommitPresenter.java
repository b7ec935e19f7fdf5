/*
 * Commits a delivered stop as one RxJava chain: the photo files are Base64-encoded into an upload
 * request, the URLs the upload returns are written into the caller's request, and that request is
 * then sent. The steps run in order; any failure stops the chain and reaches the single onError,
 * which reports the code and message to CommitView.
 */
package presenter;

import android.util.Base64;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.Request.ImageUpLoadRequest;
import com.selnotor.driver.net.Request.UploadDeliverInfoRequest;
import com.selnotor.driver.net.Response.ImageUploadResponse;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.Response.ImgUrl;
import com.selnotor.driver.net.RetrofitApi;

import java.util.ArrayList;
import java.util.List;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.FileUtils;
import contract.CommitView;
import io.reactivex.Observable;
import mvp.BasePresenter;

/**
 * Signs off a delivered stop: uploads the photos, puts their URLs in the request and sends it.
 */
public class DeliverCommitPresenter extends BasePresenter<CommitView> {

    private final RetrofitApi api;

    public DeliverCommitPresenter(RetrofitApi api) {
        this.api = api;
    }

    /**
     * @param imagePaths local files of the photos, in the order they are shown
     */
    public void uploadDeliverInfo(final UploadDeliverInfoRequest request, final List<String> imagePaths) {
        // Read once, so the upload and the commit send the same token.
        final String token = CavalierApplication.getToken();
        // fromCallable defers reading the files until subscription and turns an exception there
        // into onError; the upload path is appended straight to getBaseUrl(), so that URL must end
        // with a slash.
        Observable.fromCallable(() -> photoRequest(imagePaths))
                .flatMap(photos -> api.imageUpload(ServerConfig.getBaseUrl() + "common/photo/upload", token, photos))
                .flatMap(uploaded -> {
                    // The caller's request object is modified here; imgUrls never returns null, so
                    // list is at least empty.
                    request.list = imgUrls(uploaded);
                    return api.uploadDeliverInfo(token, request);
                })
                .compose(RxTransformers.<Object>applySchedulers())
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
                            // Upload and commit failures alike arrive here with their code and
                            // message.
                            getView().onCommitFailed(t.code, t.message);
                        }
                        return true;
                    }
                });
    }

    /** The upload request with each file Base64-encoded, in order. */
    static ImageUpLoadRequest photoRequest(List<String> imagePaths) {
        ImageUpLoadRequest photos = new ImageUpLoadRequest();
        // These fixed values go with every upload; only picBase64 varies.
        photos.bucketName = "public";
        photos.contentType = "image/jpeg";
        photos.returnUrl = true;
        photos.projectName = "driver";
        photos.picBase64 = new ArrayList<>();
        for (String path : imagePaths) {
            // Each file is read whole into memory, and Base64.DEFAULT wraps the text with line
            // breaks; an empty path list sends an empty picBase64.
            photos.picBase64.add(Base64.encodeToString(FileUtils.readFileBytes(path), Base64.DEFAULT));
        }
        return photos;
    }

    /** The uploaded photos' URLs, in the order they were sent. */
    static List<ImgUrl> imgUrls(ImageUploadResponseList uploaded) {
        List<ImgUrl> urls = new ArrayList<>();
        // A missing response or list gives an empty result, not null.
        if (uploaded != null && uploaded.list != null) {
            for (ImageUploadResponse photo : uploaded.list) {
                ImgUrl url = new ImgUrl();
                url.url = photo.url;
                urls.add(url);
            }
        }
        return urls;
    }
}
