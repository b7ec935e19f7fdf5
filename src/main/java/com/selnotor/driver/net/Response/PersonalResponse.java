/*
 * Holds a user's profile fields, all as strings, the user id included.
 */
package com.selnotor.driver.net.Response;

public class PersonalResponse {
    public String bd;
    public String driverStatus;
    public String headImage;
    public String phone;
    public String realName;
    public String userId;
}
