/*
 * Shows card types as a list, one row per CardTypeInfo, filled by BankCardViewHolder. setData
 * copies the given list into the adapter's own list and redraws every row. A tap on a row passes
 * the row's card name to the listener set through setOnItemClickListener; with no listener set,
 * taps do nothing.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.CardTypeInfo;

import app.holder.BankCardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表适配器
 */
public class CardTypeAdapter extends RecyclerView.Adapter<BankCardViewHolder> {

    /**
     * Told which bank was tapped.
     */
    public interface OnCardTypeClickListener {
        void onCardTypeClick(View view, String cardName);
    }

    private final List<CardTypeInfo> cardTypes = new ArrayList<>();
    private OnCardTypeClickListener listener;

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, int position) {
        // The click handler below holds this item, and each bind replaces the handler, so a tap on
        // a reused row reports the card it shows now.
        final CardTypeInfo cardType = cardTypes.get(position);
        holder.bindCardType(cardType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardTypeClick(v, cardType.cardName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardTypes.size();
    }

    /**
     * Replaces the rows and refreshes the list.
     */
    public void setData(List<CardTypeInfo> list) {
        cardTypes.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            cardTypes.addAll(list);
        }
        // The whole list is redrawn, since the new rows may differ from the old ones at any
        // position.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCardTypeClickListener listener) {
        this.listener = listener;
    }
}
