/*
 * Pairs a phone number with a type string; both start as null.
 */
package com.selnotor.driver.net.Request;

public class FetchVerifyCodeRequest {
  public String phone;
  public String type;
}
