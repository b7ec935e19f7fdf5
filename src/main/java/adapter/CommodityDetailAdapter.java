/*
 * Lists operation records, each row showing who acted and the time as given by
 * TimeUtils.formatTime. The adapter reads and writes the very LinkedList given to its constructor.
 * setData clears and refills that caller-owned list and then redraws.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.Operator;

import util.TimeUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Operation records of a commodity: who handled it and when.
 */
public class CommodityDetailAdapter extends RecyclerView.Adapter<CommodityDetailAdapter.OperatorHolder> {

    private final LinkedList<Operator> operators;

    /**
     * The list is kept as given and not copied, so edits the caller makes to it show after the
     * next notify.
     */
    public CommodityDetailAdapter(LinkedList<Operator> operators) {
        this.operators = operators;
    }

    /** Replaces the rows and refreshes the list. */
    public void setData(List<Operator> data) {
        // The data must not be null, because addAll throws on a null collection after the rows are
        // already cleared.
        operators.clear();
        operators.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public OperatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_detail, parent, false);
        return new OperatorHolder(view);
    }

    @Override
    public void onBindViewHolder(OperatorHolder holder, int position) {
        // LinkedList.get walks nodes from the nearer end, so each bind takes time linear in the
        // position.
        Operator operator = operators.get(position);
        holder.operatorText.setText(operator.operator);
        holder.timeText.setText(TimeUtils.formatTime(operator.operatorTime));
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    static class OperatorHolder extends RecyclerView.ViewHolder {
        final TextView operatorText;
        final TextView timeText;

        /**
         * Both text views are looked up once per holder, so binding only sets text.
         */
        OperatorHolder(View itemView) {
            super(itemView);
            operatorText = (TextView) itemView.findViewById(R.id.tv_operator);
            timeText = (TextView) itemView.findViewById(R.id.tv_operator_time);
        }
    }
}
