/*
 * Groups a phone, password and verification code as three unchecked public strings.
 */
package com.selnotor.driver.net.Request;

public class FindPasswordRequest {
  public String phone;
  public String password;
  public String verifyCode;
}
