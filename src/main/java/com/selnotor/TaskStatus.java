/*
 * Names the task states by their server codes; compare getValue with a received taskStatus, not
 * ordinal(), since the codes start at 2.
 */
package com.selnotor;

/**
 * Status of a task as the server sends it in taskInfo.taskStatus.
 */
public enum TaskStatus {
    /** 待揽货 */
    WAIT_PICKING(2),
    /** 已揽货 */
    PICKED(3),
    /** 已送完 */
    FINISHED(4),
    /** 已取消 */
    QUIT(5);

    private final int value;

    TaskStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
