package com.selnotor.driver.eventbus;

/**
 * taskNo identifies the task, and taskOperateType names what was done to it, prompting a reload.
 */
public class EventReloadUnPickMissionList {

    public String taskNo;
    public String taskOperateType;


    public EventReloadUnPickMissionList(String taskNo, String taskOperateType) {
        this.taskNo = taskNo;
        this.taskOperateType = taskOperateType;
    }
}
