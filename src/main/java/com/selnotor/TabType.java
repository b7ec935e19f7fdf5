/*
 * Pairs each mission-list tab with its list-type code; getValue gives the number to put in the
 * request.
 */
package com.selnotor;

/**
 * Tabs of the mission list; the value is the list type sent to the server.
 */
public enum TabType {
    /** 新订单（未接单） */
    NEW(2),
    /** 进行中 */
    PROCESSING(3),
    /** 已完结 */
    FINISHED(4);

    private final int value;

    TabType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
