/*
 * Holds an array of image strings, which is null until it is assigned.
 */
package com.selnotor.driver.net.Response;

public class StoreImages {

  /**
   * 单个取货点的图片
   */
  public String[] list;
}
