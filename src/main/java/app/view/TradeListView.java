/*
 * Screen contract that either replaces the shown trade list or appends more entries to it.
 */
package app.view;

import mvp.BaseView;

import com.selnotor.driver.net.Response.TradeInfo;

import java.util.List;

public interface TradeListView extends BaseView {
    void showTradeList(List<TradeInfo> tradeInfos);

    void appendTradeList(List<TradeInfo> tradeInfos);
}
