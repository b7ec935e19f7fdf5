package com.selnotor.driver.net.Request;

/**
 * Same phone, code and password fields as FindPasswordRequest, but a separate type.
 */
public class ForgetPayPwdRequest {

    /**
     * password : newPassword
     * phone : string
     * verifyCode : string
     */

    public String password;
    public String phone;
    public String verifyCode;
}
