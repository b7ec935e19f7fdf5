package contract;

import com.selnotor.driver.net.Response.DeliverInfoResponse;

import mvp.BaseView;

/**
 * The sign-off record screens. DeliverInfoPresenter answers loadDeliverInfo with
 * onDeliverInfoLoaded / onDeliverInfoFailed and fetchDeliverInfo with showDeliverInfo /
 * onLoadError; each screen overrides the pair of the call it makes, so all four do nothing by
 * default.
 */
public interface DeliverInfoView extends BaseView {

    default void onDeliverInfoLoaded(DeliverInfoResponse response) {
    }

    default void onDeliverInfoFailed(int errCode, String err) {
    }

    default void showDeliverInfo(DeliverInfoResponse response) {
    }

    default void onLoadError(int errorCode, String errorMsg) {
    }
}
