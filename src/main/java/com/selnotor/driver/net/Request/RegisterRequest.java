/*
 * Groups a phone, verification code and password as three public strings, all null at first.
 */
package com.selnotor.driver.net.Request;

public class RegisterRequest {
  public String phone;
  public String verifyCode;
  public String password;
}
