package com.selnotor.driver.net.Request;

/**
 * Takes a credential string in place of the old pay password.
 */
public class ResetPayPwdRequest {

    /**
     * credential : string
     * newPwd : string
     */

    public String credential;
    public String newPwd;
}
