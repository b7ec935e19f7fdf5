/*
 * Serializable pair of a package number and a task id, both public fields set once through the
 * constructor.
 */
package com.selnotor.driver.net.Request;

import java.io.Serializable;

public class PickCommodityRequest implements Serializable {
    public String packageNo;
    public String taskId;

    public PickCommodityRequest(String mPackageNo, String mTaskId) {
        packageNo = mPackageNo;
        taskId = mTaskId;
    }
}
