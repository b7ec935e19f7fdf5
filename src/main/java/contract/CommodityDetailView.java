/*
 * Callbacks used by CommodityDetailPresenter: detail and pick results arrive here on success and
 * pick failures on onPickError, each only while the view is attached.
 */
package contract;

import com.selnotor.common.network.exception.ExceptionHandle;
import com.selnotor.driver.net.Response.CommodityDetailResponse;

import mvp.BaseView;

/**
 * The commodity (package) detail screen. A failed detail load goes to onRequestError.
 */
public interface CommodityDetailView extends BaseView {

    void onDetailLoaded(CommodityDetailResponse data);

    void onPickSuccess(Object o);

    void onPickError(ExceptionHandle.ResponseThrowable e);
}
