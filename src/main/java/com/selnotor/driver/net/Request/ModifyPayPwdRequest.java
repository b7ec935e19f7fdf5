package com.selnotor.driver.net.Request;

/**
 * Same field names as PayPswRestRequest, but with no constructor.
 */
public class ModifyPayPwdRequest {

    /**
     * newPwd : string
     * oldPwd : string
     */

    public String newPwd;
    public String oldPwd;
}
