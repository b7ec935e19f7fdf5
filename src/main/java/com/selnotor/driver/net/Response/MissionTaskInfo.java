package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class MissionTaskInfo implements Serializable {

    public String taskNo;
    public Long dispatchOrderTime; // 派单时间
    public int taskStatus;
    /**
     * drivingTime is boxed, so it stays null until set.
     */
    public Long drivingTime;
    public Long pickTime; // 揽货时间
    public Long finishTime; // 完成时间
    public Long cancelTime; // 取消时间
    /** "TUBOBO_SCM" for a task picked by scanning its packages; null otherwise. */
    public String source;
}
