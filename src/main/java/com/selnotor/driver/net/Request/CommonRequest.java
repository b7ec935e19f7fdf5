/*
 * Has no fields, and its explicit no-argument constructor does nothing.
 */
package com.selnotor.driver.net.Request;

public class CommonRequest {
  public CommonRequest() {

  }

}
