package com.selnotor.driver.net.Response;

import java.io.Serializable;

public class ReceiveAddressDescribe implements Serializable {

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

    /** Payment to collect on delivery, in cents; needPay says whether there is one. */
    public int exceptPayment;
    public boolean needPay;
    /** 0 for one sub-task (subTaskId); otherwise subTaskIds lists the ids, comma-separated. */
    public int type;
    public String subTaskIds;
    /** "TUBOBO_SCM" for a receiver with a receipt; null for a plain one. */
    public String source;
    /** 1 signed off as delivered, 2 as not delivered (ReceiverStatus); 0 not yet. */
    public int receiverStatus;
}
