/*
 * Event holding a refreshed order list. The constructor keeps the passed reference, so the sender
 * and all subscribers share one list object.
 */
package com.selnotor.driver.eventbus;

import com.selnotor.OrderInfo;

import java.util.List;

public class EventRefreshResult {

    public final List<OrderInfo> orderList;

    public EventRefreshResult(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }
}
