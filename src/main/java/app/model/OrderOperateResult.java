/*
 * Carries an order id, a numeric result code and an operation time together; toString prints only
 * the id and the code.
 */
package app.model;

/** 订单操作结果. */
public class OrderOperateResult {
  public String orderId;
  public int resultCode;
  public long operateTime;

  public OrderOperateResult(String orderId, int resultCode, long operateTime) {
    this.orderId = orderId;
    this.resultCode = resultCode;
    this.operateTime = operateTime;
  }

  @Override
  public String toString() {
    return "OrderOperateResult{"
        + "orderId='"
        + orderId
        + '\''
        + ", resultCode="
        + resultCode
        + '}';
  }
}
