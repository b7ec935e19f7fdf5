/*
 * Describes one sender location: region, address, contact, arrived and left flags with their
 * times, and coordinates. It is Serializable.
 */
package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class MissionSenderInfo implements Serializable {

    public String area; // 中国大陆
    public String city; // 深圳

    public String addressName;
    public String addressDetail;
    /**
     * The id is a boxed Long, so it may be null, unlike the primitive fields.
     */
    public Long addressId;

    public String province; // 广东省
    public String phone;
    public String userName;
    public boolean hasLeft; // 是否已离店
    public boolean hasArrived; // 是否已到店
    /**
     * The times are boxed Longs too, so each may stay null.
     */
    public Long leaveTime; // 离店时间
    public Long arriveTime; // 到店时间
    public Long drivingTime; // 开车时间

    public double longitude;
    public double latitude;
}
