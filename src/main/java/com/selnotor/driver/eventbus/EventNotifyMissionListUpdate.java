/*
 * Event naming the order status whose mission list changed, and whether subscribers should scroll
 * to that list.
 */
package com.selnotor.driver.eventbus;

import com.selnotor.OrderInfo;

public class EventNotifyMissionListUpdate {

    public OrderInfo.OrderStatus mStatus;
    public boolean mScrollToTargetList;

    public EventNotifyMissionListUpdate(OrderInfo.OrderStatus status, boolean scrollToTargetList) {
        mStatus = status;
        mScrollToTargetList = scrollToTargetList;
    }
}
