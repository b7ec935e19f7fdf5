/*
 * Lists reason strings with a check mark and keeps one checked position. A tap stores the holder's
 * current position, redraws every row so only that one shows the selected icon, and then reports
 * the position to the optional listener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.driver.R;

import java.util.List;

/**
 * Single-choice list of not-delivered reasons; a tap checks the row and reports its position.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonHolder> {

    private final Context context;
    private final List<String> reasons;
    /** -1 while nothing is checked. */
    private int checkedPosition = -1;
    private OnReasonClickListener listener;

    /**
     * The reasons list is kept as given, not copied.
     */
    public ReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public void setOnReasonClickListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReasonHolder holder, int position) {
        holder.reasonText.setText(reasons.get(position));
        // The icon is set on every bind, so a recycled row drops a stale check.
        holder.checkImage.setImageResource(position == checkedPosition
                ? R.mipmap.choose_photo_selected : R.mipmap.choose_photo_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row again keeps it checked; no tap sets the position back to
                // -1.
                checkedPosition = holder.getAdapterPosition();
                // All rows are redrawn so the previously checked row also loses its mark, since
                // only the new position now matches.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onReasonClick(checkedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public interface OnReasonClickListener {
        void onReasonClick(int position);
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView reasonText;
        final ImageView checkImage;

        ReasonHolder(View itemView) {
            super(itemView);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            checkImage = (ImageView) itemView.findViewById(R.id.iv_reason_check);
        }
    }
}
