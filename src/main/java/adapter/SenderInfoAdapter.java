/*
 * Supplies RecyclerView rows for a list of senders, one item_sender_info row per entry. setData
 * copies the given list into the adapter's own list, and the caller must then notify the adapter
 * so the rows are rebound. onBindViewHolder reads that list by position and fills the three text
 * views that SenderHolder looked up once for its row view.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.MissionSenderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Senders (stores) of the current task: name, contact and address.
 */
public class SenderInfoAdapter extends RecyclerView.Adapter<SenderInfoAdapter.SenderHolder> {

    /**
     * The adapter keeps its own copy: setData replaces the contents, not the reference, so later
     * changes to the caller's list do not reach the adapter.
     */
    private final List<MissionSenderInfo> senders = new ArrayList<>();

    /** Replaces the rows; the caller notifies the adapter afterwards. */
    public void setData(List<MissionSenderInfo> data) {
        // The old rows are cleared first, so a null list fails in addAll after they are already
        // gone.
        senders.clear();
        senders.addAll(data);
    }

    @Override
    public SenderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sender_info, parent, false);
        return new SenderHolder(view);
    }

    @Override
    public void onBindViewHolder(SenderHolder holder, int position) {
        MissionSenderInfo sender = senders.get(position);
        holder.nameText.setText(sender.addressName);
        // Only the region parts below are guarded, so a null userName or phone prints here as the
        // text "null", for example "A null".
        holder.contactText.setText(sender.userName + " " + sender.phone);
        // Null region parts become empty so they do not print as "null".
        String province = sender.province == null ? "" : sender.province;
        String city = sender.city == null ? "" : sender.city;
        String area = sender.area == null ? "" : sender.area;
        // The parts are joined with no separator, for example "P" + "C" + "" + "12 Road" gives
        // "PC12 Road".
        holder.addressText.setText(province + city + area + sender.addressDetail);
    }

    @Override
    public int getItemCount() {
        return senders.size();
    }

    /**
     * Holds the three views found once per row view, so binding never searches the view tree
     * again.
     */
    static class SenderHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView contactText;
        final TextView addressText;

        SenderHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_sender_name);
            contactText = (TextView) itemView.findViewById(R.id.tv_sender_contact);
            addressText = (TextView) itemView.findViewById(R.id.tv_sender_address);
        }
    }
}
