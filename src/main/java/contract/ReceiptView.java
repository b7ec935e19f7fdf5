/*
 * Receipt detail screen; its one screen-specific callback takes the loaded receipt response.
 */
package contract;

import com.selnotor.driver.net.Response.ReceiptDetailResponse;

import mvp.BaseView;

/**
 * The receipt detail screen. A failed load goes to onRequestError.
 */
public interface ReceiptView extends BaseView {

    void showReceiptDetail(ReceiptDetailResponse receiptDetail);
}
