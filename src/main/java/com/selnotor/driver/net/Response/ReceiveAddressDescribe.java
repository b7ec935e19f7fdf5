package com.selnotor.driver.net.Response;

public class ReceiveAddressDescribe {

    /**
     * Every id and time here is a boxed Long and may be null, and unboxing a null throws.
     */
    public Long subTaskId;
    public Long serialNumber;
    /**
     * The begin and end bounds are separate fields, and nothing here checks their order.
     */
    public Long deliveryBeginTime; // 承诺送达开始时间
    public Long deliveryEndTime; // 承诺送达结束时间
    public Long leaveTime; // 离店时间
    public Long arriveTime; // 到店时间

    public String area; // 中国大陆
    public String city; // 深圳

    public String addressName;
    public String addressDetail;

    public String province; // 广东省
    public String phone;
    public String userName;
    public boolean hasLeft; // 是否已离店
    public boolean hasArrived; // 是否已到店

    public double longitude;
    public double latitude;
}
