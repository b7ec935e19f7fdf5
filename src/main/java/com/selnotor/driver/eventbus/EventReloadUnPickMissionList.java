package com.selnotor.driver.eventbus;

/**
 * taskNo identifies the task, and taskOperateType names what was done to it, prompting a reload.
 */
public class EventReloadUnPickMissionList {

    public String taskNo;
    public String taskOperateType;
    /** Set on a payment notice: when it was paid (ms) and the amount in cents; null otherwise. */
    public Long payDate;
    public Integer actuallyPayAmount;


    public EventReloadUnPickMissionList(String taskNo, String taskOperateType) {
        this.taskNo = taskNo;
        this.taskOperateType = taskOperateType;
    }
}
