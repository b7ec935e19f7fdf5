package app.model;

/** 订单操作结果. */
public class OrderActionResult {
  public String orderNumber;
  public int code;

  /**
   * Holds only a number and a code, with no time, unlike OrderOperateResult.
   */
  public OrderActionResult(String orderNumber, int code) {
    this.orderNumber = orderNumber;
    this.code = code;
  }
}
