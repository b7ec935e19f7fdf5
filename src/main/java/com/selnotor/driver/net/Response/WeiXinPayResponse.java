/*
 * Holds six payment parameters as strings, timestamp included, with no logic of its own.
 */
package com.selnotor.driver.net.Response;

public class WeiXinPayResponse {
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
