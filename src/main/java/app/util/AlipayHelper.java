/*
 * Runs an Alipay payment through the SDK's PayTask and translates its result map into the
 * resultCode and resultDesc of a RechargeInfo. The map that payByAlipay returns is the input
 * applyRechargeResult expects, and applyRechargeResult reads its resultStatus entry through the
 * private PayResult parser.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selnotor.driver.net.Response.RechargeInfo;

import java.util.Map;

/** 支付宝支付辅助. */
public class AlipayHelper {

  /** 支付宝支付. */
  public static Map<String, String> payByAlipay(Activity activity, String rechargeInfo) {
    // A null activity or an empty order string skips the SDK and returns null; passing that null
    // on to applyRechargeResult still produces the failure result.
    if (activity == null || TextUtils.isEmpty(rechargeInfo)) {
      return null;
    }
    return new PayTask(activity).payV2(rechargeInfo, true);
  }

  /** 将支付结果写入充值信息. */
  public static void applyRechargeResult(Map<String, String> result, RechargeInfo rechargeInfo) {
    PayResult payResult = new PayResult(result);
    // Only "9000" sets code "0". Every other status, including a missing one, sets code "1". A
    // null result map leaves resultStatus null, which ends in the last else as "支付异常".
    String resultStatus = payResult.getResultStatus();

    // 判断resultStatus 为9000则代表支付成功
    if (TextUtils.equals(resultStatus, "9000")) {
      rechargeInfo.resultCode = "0";
      rechargeInfo.resultDesc = "充值成功";
    } else {
      rechargeInfo.resultCode = "1";

      // 其余状态码按类型给出说明
      if (TextUtils.equals(resultStatus, "8000")) {
        rechargeInfo.resultDesc = "交易待确认";
      } else if (TextUtils.equals(resultStatus, "6001")) {
        rechargeInfo.resultDesc = "支付取消";
      } else if (TextUtils.equals(resultStatus, "6002")) {
        rechargeInfo.resultDesc = "网络异常";
      } else if (TextUtils.equals(resultStatus, "5000")) {
        rechargeInfo.resultDesc = "重复请求";
      } else if (TextUtils.equals(resultStatus, "4000")) {
        rechargeInfo.resultDesc = "支付失败";
      } else {
        rechargeInfo.resultDesc = "支付异常";
      }
    }
  }

  private static class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
      // Null input leaves all three fields null instead of throwing, and keys other than the three
      // checked below are ignored.
      if (rawResult == null) {
        return;
      }

      for (Map.Entry<String, String> entry : rawResult.entrySet()) {
        String key = entry.getKey();
        if (TextUtils.equals(key, "resultStatus")) {
          resultStatus = entry.getValue();
        } else if (TextUtils.equals(key, "result")) {
          result = entry.getValue();
        } else if (TextUtils.equals(key, "memo")) {
          memo = entry.getValue();
        }
      }
    }

    @Override
    public String toString() {
      return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /** @return the resultStatus */
    public String getResultStatus() {
      return resultStatus;
    }
  }
}
