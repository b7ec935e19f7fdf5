/*
 * Pairs an order number with an int code; both fields are public and can change after
 * construction.
 */
package app.model;

/** 订单操作. */
public class OrderOperation {
  public String orderNumber;
  public int code;

  /**
   * Holds only a number and a code, with no time, unlike OrderOperateResult.
   */
  public OrderOperation(String orderNumber, int code) {
    this.orderNumber = orderNumber;
    this.code = code;
  }
}
