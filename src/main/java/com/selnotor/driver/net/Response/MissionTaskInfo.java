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
}
