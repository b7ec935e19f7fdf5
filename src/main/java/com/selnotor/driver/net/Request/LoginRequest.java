/*
 * Pairs a phone number with a password, both public and unchecked.
 */
package com.selnotor.driver.net.Request;

public class LoginRequest {
  public String phone;
  public String password;
}
