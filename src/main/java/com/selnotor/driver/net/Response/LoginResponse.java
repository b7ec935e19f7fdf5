/*
 * Holds a single token string, which is null until it is filled in.
 */
package com.selnotor.driver.net.Response;

public class LoginResponse {
  public String token;
}
