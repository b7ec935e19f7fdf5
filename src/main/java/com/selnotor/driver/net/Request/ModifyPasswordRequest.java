package com.selnotor.driver.net.Request;

/**
 * 修改登录密码
 */
public class ModifyPasswordRequest {

    /**
     * newPassword : string
     * oldPassword : string
     * phone : string
     * repeatNewPassword : string
     */

    public String newPassword;
    public String oldPassword;
    public String phone;
    /**
     * The repeated password is sent too, and nothing here checks that it matches newPassword.
     */
    public String repeatNewPassword;
}
