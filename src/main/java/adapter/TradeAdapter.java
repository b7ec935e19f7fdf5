/*
 * Shows trade records in a RecyclerView, keeping its own list that setTrades replaces and
 * appendTrades extends for paging.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.TradeInfo;

import app.holder.TradeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录适配器
 */
public class TradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; setters copy the caller's items into it, so later changes to the
     * passed list are not seen.
     */
    private List<TradeInfo> trades = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false);
        return new TradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TradeViewHolder) holder).bindTrade(trades.get(position));
    }

    @Override
    public int getItemCount() {
        return trades.size();
    }

    /**
     * Neither setter notifies the RecyclerView, so the caller has to trigger a refresh after
     * calling one.
     */
    public void setTrades(List<TradeInfo> list) {
        this.trades.clear();
        this.trades.addAll(list);
    }

    public void appendTrades(List<TradeInfo> list) {
        this.trades.addAll(list);
    }
}
