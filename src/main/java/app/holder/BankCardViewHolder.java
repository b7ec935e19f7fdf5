/*
 * Caches the icon and name views of one bank list row when the holder is created, so bindCardType
 * can show a CardTypeInfo's icon resource and name on each rebind without searching the row again.
 */
package app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.CardTypeInfo;

/** 银行列表ViewHolder. */
public class BankCardViewHolder extends RecyclerView.ViewHolder {

  private final ImageView cardIconView;
  private final TextView bankNameText;

  public BankCardViewHolder(View itemView) {
    super(itemView);
    cardIconView = (ImageView) itemView.findViewById(R.id.iv_bank_icon);
    bankNameText = (TextView) itemView.findViewById(R.id.tv_bank_name);
  }

  public void bindCardType(CardTypeInfo cardType) {
    cardIconView.setImageResource(cardType.cardIcon);
    bankNameText.setText(cardType.cardName);
  }
}
