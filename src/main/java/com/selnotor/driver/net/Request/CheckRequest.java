/*
 * Data holder with public fields. The constructor fixes which stop, task and direction the check
 * is about. The two setters add the driver's position afterwards.
 */
package com.selnotor.driver.net.Request;

/**
 * Body of task/card: the driver checks in at (operateType 0) or out of (1) one stop of a task,
 * with the position the check was made from.
 */
public class CheckRequest {

    /** The pickup's addressId or a receiver's subTaskId. */
    public Long id;
    public String taskNo;
    /** 0 arrive, 1 leave. */
    public int operateType;
    /** Second code as the screen passes it: 0 arriving at the pickup, 1 otherwise. */
    public int type;
    /**
     * Both coordinates stay 0.0 until setDriverLatitude and setDriverLongitude are called.
     */
    public double driverLatitude;
    public double driverLongitude;

    public CheckRequest(Long id, String taskNo, int operateType, int type) {
        this.id = id;
        this.taskNo = taskNo;
        this.operateType = operateType;
        this.type = type;
    }

    public void setDriverLatitude(double driverLatitude) {
        this.driverLatitude = driverLatitude;
    }

    public void setDriverLongitude(double driverLongitude) {
        this.driverLongitude = driverLongitude;
    }
}
