/*
 * Shows one account transaction row. bindTrade turns the trade's type code into a label, formats
 * its create time through DateUtil, and prints the amount in yuan with a sign and color chosen by
 * direction. Codes 200 and 221 count as income; every other code counts as spending.
 */
package app.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.util.MoneyFormatter;
import com.selnotor.cavalier.commonui.utils.DateUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.TradeInfo;

/** 交易明细列表单个交易ViewHolder. */
public class TradeViewHolder extends RecyclerView.ViewHolder {

  private TextView tradeTypeText;
  private TextView timeText;
  private TextView priceText;

  public TradeViewHolder(View itemView) {
    super(itemView);

    tradeTypeText = (TextView) itemView.findViewById(R.id.tv_trade_type);
    timeText = (TextView) itemView.findViewById(R.id.tv_time);
    priceText = (TextView) itemView.findViewById(R.id.tv_price);
  }

  public void bindTrade(TradeInfo tradeInfo) {
    String tradeType = null;
    // Switching on a String throws NullPointerException when getType() returns null. Any code
    // outside the four cases, such as "230", is labelled as a violation fine.
    switch (tradeInfo.getType()) {
      case "200":
        tradeType = "账户充值";
        break;
      case "210":
        tradeType = "提现";
        break;
      case "221":
        tradeType = "配送费";
        break;
      case "220":
        tradeType = "订单支付";
        break;
      default:
        tradeType = "违规罚款";
        break;
    }
    tradeTypeText.setText(tradeType);
    timeText.setText(DateUtil.getTimeFormatComplete(tradeInfo.getCreateTime()));

    // 充值和配送费为收入，其余为支出
    if ("200".equals(tradeInfo.getType())
        || "221".equals(tradeInfo.getType())) {
      // The amount is in fen: 1500 with type "221" shows "+15.00", and with type "210" the else
      // branch shows "-15.00".
      priceText.setText(String.format("%s%s", "+", MoneyFormatter.formatYuan(tradeInfo.getAmount())));
      priceText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_41444e));
    } else {
      priceText.setText(String.format("%s%s", "-", MoneyFormatter.formatYuan(tradeInfo.getAmount())));
      priceText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_fb4e23));
    }
  }
}
