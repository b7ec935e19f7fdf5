/*
 * Checks the real-name certification form and, when ID card photos were replaced, uploads them
 * before reporting the result to the view. validate runs its checks in a fixed order and stops at
 * the first stage that fails. It skips the network when neither reset flag is set. uploadImages
 * reads each replaced photo from its local path and Base64-encodes it into base64Images, front
 * before back. It posts that list and writes the returned URLs back onto the same
 * CertificationInfoResponse in that order. doFinally wipes the shared list and both encoded
 * strings after every upload, whether it succeeds or fails.
 */
package app.account;

import android.text.TextUtils;
import android.util.Base64;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.Request.ImageUpLoadRequest;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.FileUtils;
import app.view.CertificationSubmitView;

import java.util.ArrayList;
import java.util.List;

public class CertificationSubmitPresenter extends BasePresenter<CertificationSubmitView> {

    /**
     * Cached attached view. validate and the upload callbacks use it directly, so attachView must
     * run first.
     */
    private CertificationSubmitView view;
    RetrofitApi api;
    private String frontImageBase64;
    private String backImageBase64;
    /**
     * Encoded images in upload order. The response list is read by the same index, so this order
     * decides which URL goes to which side.
     */
    private List<String> base64Images = new ArrayList<>();

    public CertificationSubmitPresenter(RetrofitApi api) {
        this.api = api;
    }

    @Override
    public void attachView(CertificationSubmitView view) {
        super.attachView(view);
        this.view = view;
    }

    public void validate(CertificationInfoResponse info) {
        String username = info.realName;
        String phone = info.phone;
        String idcard = info.idCardNo;
        // All three empty checks run before any return, so every missing field is flagged at once.
        // For example, a blank name and a blank phone give both showRealNameEmpty and
        // showPhoneEmpty.
        if (TextUtils.isEmpty(username)) {
            view.showRealNameEmpty();
        }
        if (TextUtils.isEmpty(idcard)) {
            view.showIdCardEmpty();
        }
        if (TextUtils.isEmpty(phone)) {
            view.showPhoneEmpty();
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(idcard) || TextUtils
                .isEmpty(phone)) {
            return;
        }
        // Format checks run only once all three fields are present. The ID number is checked
        // before the phone, so only one toast appears.
        if (!UiUtil.isIdCard(idcard)) {
            view.showToast(R.string.input_real_idcard);
            return;
        }
        if (!UiUtil.isPhoneNum(phone)) {
            view.showToast(R.string.input_vaild_phone_num);
            return;
        }
        //身份证正面的图片
        if (TextUtils.isEmpty(info.idCardImageFront)) {
            view.showToast(R.string.id_card_behind_image_empty);
            return;
        }
        //身份证反面的图片
        if (TextUtils.isEmpty(info.idCardImageBack)) {
            view.showToast(R.string.id_card_back_image_empty);
            return;
        }

        // Neither photo was replaced, so the result goes straight to the view with no network
        // call.
        if (!info.idcardBehindResetImage && !info.idcardBackResetImage) {
            view.showCertificationResult(info);
            return;
        }
        uploadImages(info);
    }

    @Override
    public void detach() {
        super.detach();
        // After detach the list is null. The null checks in the catch block and in doFinally allow
        // for that.
        if (base64Images != null) {
            base64Images = null;
        }
    }

    private void uploadImages(final CertificationInfoResponse certificationInfo) {
        //图片转换成base64
        try {
            // Only photos whose reset flag is set are encoded. For example, if only the back was
            // reset, base64Images is [back], so element 0 of the response becomes the back URL.
            if (certificationInfo.idcardBehindResetImage && certificationInfo.idcardBackResetImage) {
                frontImageBase64 = Base64
                        .encodeToString(FileUtils.readFileBytes(certificationInfo.idCardImageFront),
                                        Base64.DEFAULT);
                backImageBase64 = Base64
                        .encodeToString(FileUtils.readFileBytes(certificationInfo.idCardImageBack),
                                        Base64.DEFAULT);
                base64Images.add(frontImageBase64);
                base64Images.add(backImageBase64);
            } else if (certificationInfo.idcardBehindResetImage) {
                frontImageBase64 = Base64
                        .encodeToString(FileUtils.readFileBytes(certificationInfo.idCardImageFront),
                                        Base64.DEFAULT);
                base64Images.add(frontImageBase64);
            } else if (certificationInfo.idcardBackResetImage) {
                backImageBase64 = Base64
                        .encodeToString(FileUtils.readFileBytes(certificationInfo.idCardImageBack),
                                        Base64.DEFAULT);
                base64Images.add(backImageBase64);
            }
        } catch (Exception e) {
            // A read or encode failure clears whatever was already encoded, so a partial list is
            // not sent, and the view is asked for a new image.
            e.printStackTrace();
            if (base64Images != null) {
                base64Images.clear();
            }
            view.onImageReadFailed();
            view.showError(R.string.image_format_error, R.string.please_select_try_again);
            return;
        }

        ImageUpLoadRequest request = new ImageUpLoadRequest();
        // Fixed upload options. picBase64 holds one or two images, depending on which flags are
        // set.
        request.bucketName = "private";
        request.contentType = "image/jpeg";
        request.returnUrl = true;              //直接返回地址
        request.projectName = "driver";
        request.picBase64 = base64Images;
        // The full upload URL is passed on each call, built by appending the path to
        // ServerConfig's base URL.
        api.imageUpload(ServerConfig.getBaseUrl() + "common/photo/upload",
                        CavalierApplication.getToken(), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return applyUploadResult((ImageUploadResponseList) o);
                    }

                    public CertificationInfoResponse applyUploadResult(ImageUploadResponseList response)
                            throws Exception {
                        // A null response skips the write-back. The info is then returned with its
                        // reset flags still set and its local paths unchanged.
                        if (response != null) {
                            String frontUrl = null;
                            String backUrl = null;
                            if (certificationInfo.idcardBehindResetImage && certificationInfo.idcardBackResetImage) {
                                frontUrl = response.list.get(0).url;
                                backUrl = response.list.get(1).url;
                                certificationInfo.idCardImageFront = frontUrl;
                                certificationInfo.idCardImageBack = backUrl;
                            } else if (certificationInfo.idcardBehindResetImage) {
                                frontUrl = response.list.get(0).url;
                                certificationInfo.idCardImageFront = frontUrl;
                            } else if (certificationInfo.idcardBackResetImage) {
                                backUrl = response.list.get(0).url;
                                certificationInfo.idCardImageBack = backUrl;
                            }
                            // Both flags are cleared after the URLs are written. A later validate
                            // on the same object then goes straight to showCertificationResult
                            // instead of uploading again.
                            certificationInfo.idcardBehindResetImage = false;
                            certificationInfo.idcardBackResetImage = false;
                            // The side that was not uploaded stays null. For example, a front-only
                            // upload gives onImagesUploaded(frontUrl, null). This call runs inside
                            // map, upstream of the io_main transformer.
                            view.onImagesUploaded(frontUrl, backUrl);
                        }
                        return certificationInfo;
                    }
                })
                .compose(RxTransformers.io_main())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on both success and error, so the next upload starts with an empty
                        // list and no leftover encoded strings.
                        if (base64Images != null) {
                            base64Images.clear();
                        }
                        backImageBase64 = null;
                        frontImageBase64 = null;
                    }
                })
                .subscribe(new ApiObserver(this, true) {
                    @Override
                    public void onNext(Object data) {
                        onSuccess((CertificationInfoResponse) data);
                    }

                    public void onSuccess(CertificationInfoResponse data) {
                        if (CertificationSubmitPresenter.this.getView() == null) {
                            return;
                        }
                        view.showCertificationResult(data);
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable t) {
                        if (CertificationSubmitPresenter.this.getView() == null) {
                            return false;
                        }
                        view.showToast(t.message);
                        return false;
                    }
                });
    }
}
