/*
 * Plain holder of delivery details: payment amounts as strings, an int delivered flag, a boolean
 * needPay and a list of ImgUrl entries.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class DeliverInfoResponse {
    public String actualPaymentStr;
    public int deliveredOrNot;
    public String exceptPaymentStr;
    public List<ImgUrl> list;
    public boolean needPay;
    public String payWayStr;
    public String reason;
    public String remark;
    public String source;
}
