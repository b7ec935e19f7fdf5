/*
 * Failure reports a numeric code and text rather than an exception object, unlike
 * CommodityDetailView.
 */
package contract;

import com.selnotor.driver.net.Response.DeliverInfoResponse;

import mvp.BaseView;

/**
 * The sign-off record screens: told the record DeliverInfoPresenter loaded, or why it failed.
 */
public interface DeliverInfoView extends BaseView {

    void onDeliverInfoLoaded(DeliverInfoResponse response);

    void onDeliverInfoFailed(int errCode, String err);
}
