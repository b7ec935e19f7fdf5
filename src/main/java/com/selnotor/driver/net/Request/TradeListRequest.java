/*
 * Carries a page number and a page size, both set by the constructor with no range checks.
 */
package com.selnotor.driver.net.Request;

public class TradeListRequest {

  /**
   * 当前页
   */
  public int pageNo;
  /**
   * 每页查询数
   */
  public int pageSize;

  public TradeListRequest(int pageNo, int pageSize) {
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }
}
