/*
 * Maps each sign-off outcome to the integer code used for it; compare getValue with the received
 * receiverStatus.
 */
package com.selnotor;

/**
 * Sign-off status of one receiver (receiverStatus); any other value means not signed yet.
 */
public enum ReceiverStatus {
    /** 正常签收 */
    DELIVER(1),
    /** 异常签收 */
    UNDELIVER(2);

    private final int value;

    ReceiverStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
