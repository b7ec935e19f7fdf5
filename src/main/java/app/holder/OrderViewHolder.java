/*
 * Holds references to the text and container views of one order list row, each looked up once by
 * id when the holder is created. Every field is public and the adapter fills them itself; the
 * holder sets no text and attaches no listeners.
 */
package app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnotor.driver.R;

/** 订单列表的单个item. */
public class OrderViewHolder extends RecyclerView.ViewHolder {
  public TextView startTimeText;
  public TextView dateText;
  public TextView senderAddressText;
  public TextView senderNameText;
  public TextView receiverAddressText;
  public TextView receiverNameText;
  public TextView statusText;
  public TextView finishTimeText;
  public TextView orderIdText;
  public View receiveAddressNumContainer;
  public TextView receiveAddressNumText;
  public View rootView;

  /**
   * An id missing from the inflated layout leaves its field null, and a listed id that is not a
   * TextView throws ClassCastException here.
   */
  public OrderViewHolder(View view) {
    super(view);
    // Same object as itemView, kept under its own name for code that works on the whole row.
    rootView = view;
    dateText = (TextView) view.findViewById(R.id.order_date);
    statusText = (TextView) view.findViewById(R.id.order_status);
    senderNameText = (TextView) view.findViewById(R.id.sender_name);
    senderAddressText = (TextView) view.findViewById(R.id.sender_address);
    receiverNameText = (TextView) view.findViewById(R.id.receive_name);
    receiverAddressText = (TextView) view.findViewById(R.id.receive_address);
    orderIdText = (TextView) view.findViewById(R.id.order_id);
    startTimeText = (TextView) view.findViewById(R.id.order_start_time);
    finishTimeText = (TextView) view.findViewById(R.id.order_finish_time);
    receiveAddressNumContainer = view.findViewById(R.id.receive_address_num_container);
    receiveAddressNumText = (TextView) view.findViewById(R.id.tv_receive_address_num);
  }
}
