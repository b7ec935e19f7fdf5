/*
 * Validates a driver certification form and submits it as an apply request, uploading licence
 * photos first when either one has been replaced. submitCertification runs its checks in a fixed
 * order and stops at the first failure with a view message. It then normalizes the car length and
 * branches on the two reset flags. With no reset, the form goes straight to applyCertification.
 * Otherwise uploadImagesAndApply Base64-encodes the changed photos into the shared picBase64List,
 * uploads them, writes the returned URLs back into the same details object and chains the apply
 * call; the list and the encoded strings are reset when that chain ends.
 */
package app.account;

import android.text.TextUtils;
import android.util.Base64;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.Request.ApplyRequest;
import com.selnotor.driver.net.Request.ImageUpLoadRequest;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.net.Response.ImageUploadResponseList;
import com.selnotor.driver.net.RetrofitApi;

import mvp.BasePresenter;
import app.rx.ApiObserver;
import app.rx.RxTransformers;
import app.util.FileUtils;
import app.view.BindAccountView;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CertificationPresenter extends BasePresenter<BindAccountView> {

    /**
     * Used for both the photo upload and the apply call.
     */
    private RetrofitApi mRetrofitApi;

    /**
     * Same view that BasePresenter holds, kept for direct calls; it is set in attachView, so every
     * method that reports to the view needs attachView to have run first.
     */
    private BindAccountView mView;

    private PublicCommonService mPublicService;

    /**
     * Holds the Base64 text of the driver licence photo from encoding until the upload chain ends,
     * when doFinally sets it back to null.
     */
    private String encodedDriverLicence;

    /**
     * Holds the Base64 text of the car licence photo, with the same lifetime as
     * encodedDriverLicence.
     */
    private String encodedCarLicence;

    /**
     * Upload payload, filled in the order driver licence then car licence; the response URLs are
     * read back by the same positions. It is cleared when encoding fails and in doFinally.
     */
    private ArrayList<String> picBase64List = new ArrayList<>();

    public CertificationPresenter(RetrofitApi retrofitApi, PublicCommonService publicService) {
        this.mRetrofitApi = retrofitApi;
        this.mPublicService = publicService;
    }

    @Override
    public void attachView(BindAccountView bindAccountView) {
        super.attachView(bindAccountView);
        this.mView = bindAccountView;
    }

    /**
     * Only the first failing check is reported: plate, then car length, then driver licence image,
     * then car licence image. E.g. a valid plate with carLength "abc" shows driving_box_empty and
     * never looks at the images.
     */
    public void submitCertification(CertificationInfoResponse details) {
        String carNumber = details.carNumber;
        // An empty plate number calls showPlateNumberEmpty and then still reaches the message and
        // return below. A plate containing a space gets only the message.
        if (TextUtils.isEmpty(carNumber)) {
            mView.showPlateNumberEmpty();
        }
        if (!TextUtils.isEmpty(carNumber)) {
            if (carNumber.contains(" ")) {
                mView.showMessage(R.string.car_number_can_not_empty);
                return;
            }
        } else {
            mView.showMessage(R.string.car_number_can_not_empty);
            return;
        }
        if (!isValidCarLength(details.carLength)) {
            mView.showMessage(R.string.driving_box_empty);
            return;
        }
        if (TextUtils.isEmpty(details.driverLicenceImage)) {
            mView.showMessage(R.string.driver_image_empty);
            return;
        }
        if (TextUtils.isEmpty(details.carLicenceImage)) {
            mView.showMessage(R.string.driving_image_empty);
            return;
        }
        // Formatting comes after isValidCarLength, so the parse inside cannot fail here; the
        // formatted text replaces the field in details and is what both request paths send.
        details.carLength = formatCarLength(details.carLength);
        // If neither photo was replaced, the stored image values are sent as they are, with no
        // upload.
        if (!details.driverLicenceReset && !details.drivingLicenceReset) {
            applyCertification(details);
            return;
        }
        uploadImagesAndApply(details);
    }

    /**
     * 格式化车辆长度
     */
    private String formatCarLength(String carLength) {
        // E.g. "3.5" gives "3.50" and "12" gives "12.00"; the ".00" pattern has no required
        // integer digit, so "0.5" gives ".50". The decimal separator follows the default locale's
        // symbols.
        float len = Float.parseFloat(carLength);
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        return decimalFormat.format(len);

    }

    /**
     * True only for non-empty text that Float.parseFloat accepts, e.g. "4.2" or " 7 " (surrounding
     * whitespace is trimmed); "abc" gives false.
     */
    private boolean isValidCarLength(String carLength) {
        boolean result = false;
        if (!TextUtils.isEmpty(carLength)) {
            try {
                Float.parseFloat(carLength);
                result = true;
            } catch (Exception e) {
                // not a number, stays invalid
            }
        }
        return result;
    }

    /**
     * Reached only when at least one reset flag is set. E.g. with only drivingLicenceReset true,
     * the list holds one entry, the car licence, and the response's first URL becomes
     * carLicenceImage.
     */
    private void uploadImagesAndApply(CertificationInfoResponse details) {
        // Reading or encoding a file can throw; the catch drops anything already added, so a
        // half-built list is not sent with a later request.
        try {
            if (details.driverLicenceReset && details.drivingLicenceReset) {
                encodedDriverLicence = Base64.encodeToString(FileUtils.readFileBytes(details.driverLicenceImage),
                        Base64.DEFAULT);
                encodedCarLicence = Base64.encodeToString(FileUtils.readFileBytes(details.carLicenceImage),
                        Base64.DEFAULT);
                picBase64List.add(encodedDriverLicence);
                picBase64List.add(encodedCarLicence);
            } else if (details.driverLicenceReset) {
                encodedDriverLicence = Base64.encodeToString(FileUtils.readFileBytes(details.driverLicenceImage),
                        Base64.DEFAULT);
                picBase64List.add(encodedDriverLicence);
            } else if (details.drivingLicenceReset) {
                encodedCarLicence = Base64.encodeToString(FileUtils.readFileBytes(details.carLicenceImage),
                        Base64.DEFAULT);
                picBase64List.add(encodedCarLicence);
            }

        } catch (Exception e) {
            e.printStackTrace();
            picBase64List.clear();
            // Hides loading and asks the user to pick the picture again; no request is made on
            // this path.
            mView.hideLoading();
            mView.showMessage(R.string.image_format_error, R.string.please_select_try_again);
            return;
        }

        ImageUpLoadRequest imageUpLoadRequest = new ImageUpLoadRequest();
        imageUpLoadRequest.bucketName = "private";
        imageUpLoadRequest.contentType = "image/jpeg";
        imageUpLoadRequest.returnUrl = true;
        imageUpLoadRequest.projectName = "driver";
        imageUpLoadRequest.picBase64 = picBase64List;

        // The upload URL is built from the configured base URL and sent with the current token.
        mRetrofitApi.imageUpload(ServerConfig.getBaseUrl() + "common/photo/upload", CavalierApplication.getToken(), imageUpLoadRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<ImageUploadResponseList, CertificationInfoResponse>() {
                    // List positions follow the order in which picBase64List was filled, so index
                    // 0 is the driver licence when both photos were reset, and otherwise the
                    // single replaced photo. Only replaced fields are overwritten, and
                    // onLicencesUploaded gets null for the photo that was not replaced.
                    @Override
                    public CertificationInfoResponse apply(ImageUploadResponseList imageUploadResponseList) throws Exception {
                        String driverLicenceImage = null;
                        String carLicenceImage = null;
                        if (imageUploadResponseList != null) {
                            if (details.driverLicenceReset && details.drivingLicenceReset) {
                                driverLicenceImage = imageUploadResponseList.list.get(0).url;
                                carLicenceImage = imageUploadResponseList.list.get(1).url;
                                details.driverLicenceImage = driverLicenceImage;
                                details.carLicenceImage = carLicenceImage;
                            } else if (details.driverLicenceReset) {
                                driverLicenceImage = imageUploadResponseList.list.get(0).url;
                                details.driverLicenceImage = driverLicenceImage;
                            } else if (details.drivingLicenceReset) {
                                carLicenceImage = imageUploadResponseList.list.get(0).url;
                                details.carLicenceImage = carLicenceImage;
                            }

                            mView.onLicencesUploaded(driverLicenceImage, carLicenceImage);
                        }
                        // The same details instance is passed on, so the apply step sees the new
                        // URLs.
                        return details;
                    }
                })
                .flatMap(new Function<CertificationInfoResponse, Observable<?>>() {
                    // Builds the same ApplyRequest fields as applyCertification, from the updated
                    // details; the apply response becomes the chain's item.
                    @Override
                    public Observable<?> apply(CertificationInfoResponse data) throws Exception {
                        ApplyRequest request = new ApplyRequest();
                        request.applyType = "driver";
                        request.carLicenceImage = data.carLicenceImage;
                        request.carNumber = data.carNumber;
                        request.carType = data.carType;
                        request.driverLicenceImage = data.driverLicenceImage;
                        request.idCardImageBack = data.idCardImageBack;
                        request.idCardImageFront = data.idCardImageFront;
                        request.phone = data.phone;
                        request.idCardNo = data.idCardNo;
                        request.realName = data.realName;
                        request.carLength = data.carLength;
                        return mRetrofitApi.apply(CavalierApplication.getToken(), request);
                    }
                })
                .doFinally(new Action() {
                    // Runs when the chain terminates or is disposed, leaving the shared fields
                    // empty for the next submission.
                    @Override
                    public void run() throws Exception {
                        picBase64List.clear();
                        encodedDriverLicence = null;
                        encodedCarLicence = null;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object response) {
                        // Guarded because the response may arrive after the view has been
                        // detached.
                        if (getView() != null) {
                            mView.showMessage(R.string.commit_success);
                            mView.showLoading();
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        if (getView() != null) {
                            mView.showError(error.message);
                        }
                        return false;
                    }
                });
    }

    /**
     * Sends the form as it is; the image fields hold whatever values details already carried.
     */
    private void applyCertification(CertificationInfoResponse response) {
        ApplyRequest request = new ApplyRequest();
        request.applyType = "driver";
        request.carLicenceImage = response.carLicenceImage;
        request.carNumber = response.carNumber;
        request.carType = response.carType;
        request.driverLicenceImage = response.driverLicenceImage;
        request.idCardImageBack = response.idCardImageBack;
        request.idCardImageFront = response.idCardImageFront;
        request.phone = response.phone;
        request.idCardNo = response.idCardNo;
        request.realName = response.realName;
        request.carLength = response.carLength;
        // Same success and error handling as the upload path, but without the upload step.
        mRetrofitApi.apply(CavalierApplication.getToken(), request)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, false) {
                    @Override
                    public void onNext(Object response) {
                        if (getView() != null) {
                            mView.showMessage(R.string.commit_success);
                            mView.showLoading();
                        }
                    }

                    @Override
                    public boolean onError(ExceptionHandle.ResponseThrowable error) {
                        if (getView() != null) {
                            mView.showError(error.message);
                        }
                        return false;
                    }
                });
    }
}
