package com.selnotor.driver.net.Request;

/**
 * Only the phone and a verification code are sent, with no password.
 */
public class ModifyContractWayRequest {

    /**
     * phone : string
     * verifyCode : string
     */

    public String phone;
    public String verifyCode;
}
