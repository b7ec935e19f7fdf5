/*
 * Lists finished missions. Each row shows the dispatch date, start and finish times, a status
 * label, the task number, sender and receiver name and address, and, for several receivers, their
 * count. setData copies the list, redraws, and then passes the list's emptiness to the optional
 * SwitchView through setChecked. The switch view must therefore be set before data arrives if the
 * first load is to reach it. Null fields show as empty text instead of failing, and a row tap
 * hands the mission to MissionAdapterListener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.AddressSimpleInfo;
import com.selnotor.driver.net.Response.MissionSimpleDescribe;

import app.holder.OrderViewHolder;
import app.util.DateFormatter;
import app.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史任务列表适配器: one row per finished mission; a tap opens it through the listener. After
 * each setData the switch view is told whether the list is empty.
 */
public class FinishedMissionListAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    /**
     * Used only to read the status label strings.
     */
    private final Context context;
    private final List<MissionSimpleDescribe> missions = new ArrayList<>();
    private MissionAdapterListener missionListener;
    private SwitchView switchView;

    public FinishedMissionListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with a copy of the list (null: none). */
    public void setData(List<MissionSimpleDescribe> list) {
        // The list is copied, so the caller may change its own list afterwards without affecting
        // the rows.
        missions.clear();
        if (list != null) {
            missions.addAll(list);
        }
        notifyDataSetChanged();
        // This runs after the rows are stored, so it sees the new contents: an empty or null list
        // gives setChecked(true), one mission gives false.
        if (switchView != null) {
            switchView.setChecked(missions.isEmpty());
        }
    }

    public void setMissionListener(MissionAdapterListener missionListener) {
        this.missionListener = missionListener;
    }

    public void setSwitchView(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finished_mission, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final MissionSimpleDescribe mission = missions.get(position);
        // Null times become 0, which the next lines treat as no time and show blank in the start
        // and finish cells. The date cell still formats 0 as is.
        long dispatch = mission.dispatchOrderTime == null ? 0 : mission.dispatchOrderTime;
        long finish = mission.finishTime == null ? 0 : mission.finishTime;
        holder.dateText.setText(DateFormatter.formatDate(dispatch));
        holder.startTimeText.setText(dispatch == 0 ? "" : DateFormatter.formatShortDateTime(dispatch));
        holder.finishTimeText.setText(finish == 0 ? "" : DateFormatter.formatShortDateTime(finish));
        holder.statusText.setText(statusText(mission.taskStatus));
        holder.orderIdText.setText(mission.taskNo == null ? "" : mission.taskNo);
        bindAddress(mission.senderInfo, holder.senderNameText, holder.senderAddressText);
        bindAddress(mission.receiverInfo, holder.receiverNameText, holder.receiverAddressText);
        // The count is shown only when the mission has more than one receiver.
        if (mission.receiverAddressCount > 1) {
            holder.receiveAddressNumContainer.setVisibility(View.VISIBLE);
            holder.receiveAddressNumText.setText(String.valueOf(mission.receiverAddressCount));
        } else {
            // Hiding in this branch matters because a recycled row may still show the count of an
            // earlier mission.
            holder.receiveAddressNumContainer.setVisibility(View.GONE);
        }
        // The handler holds this row's mission and is replaced on every bind, so a tap reports the
        // mission shown now.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missionListener != null) {
                    missionListener.onMissionClick(mission);
                }
            }
        });
    }

    /**
     * Shared by the sender and receiver parts. A null info, or a null field, gives empty text: an
     * info with only address set shows a blank name and its address.
     */
    private static void bindAddress(AddressSimpleInfo info, TextView name, TextView address) {
        name.setText(info == null || info.addressName == null ? "" : info.addressName);
        address.setText(info == null || info.address == null ? "" : info.address);
    }

    /** Task status 0 to 5 as text; any other value gives "". */
    private String statusText(int status) {
        // For example, status 3 shows the processing label, while 6 or -1 shows nothing.
        switch (status) {
            case 0:
                return context.getString(R.string.mission_init);
            case 1:
                return context.getString(R.string.mission_assign);
            case 2:
                return context.getString(R.string.mission_ready);
            case 3:
                return context.getString(R.string.mission_processing);
            case 4:
                return context.getString(R.string.mission_finished);
            case 5:
                return context.getString(R.string.mission_quit);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    /**
     * Told when a mission row is tapped.
     */
    public interface MissionAdapterListener {
        void onMissionClick(MissionSimpleDescribe mission);
    }
}
