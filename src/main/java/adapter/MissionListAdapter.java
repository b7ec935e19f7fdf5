/*
 * Lists the missions of one tab, each row with its task number, a status label and one
 * TaskStatusView per receiver. Loading is split in two steps. clear and addAll change the list
 * without redrawing, and notifyDataChange must follow. notifyDataChange redraws and tells the
 * EmptyStateListener whether the list is now empty. A row tap passes the mission to
 * OnItemClickListener.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.TabMissionInfo;
import com.selnotor.driver.net.Response.TabReceiverSenderInfo;
import com.selnotor.driver.view.TaskStatusView;

import contract.EmptyStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Missions of one list tab: task number, status and one status row per receiver.
 */
public class MissionListAdapter extends RecyclerView.Adapter<MissionListAdapter.MissionHolder> {

    private final List<TabMissionInfo> missions = new ArrayList<>();
    private EmptyStateListener emptyStateListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Does not redraw; notifyDataChange must follow once the list is refilled.
     */
    public void clear() {
        missions.clear();
    }

    /**
     * Appends, so clear must come first to replace the rows rather than add to them. A null list
     * adds nothing.
     */
    public void addAll(List<TabMissionInfo> list) {
        if (list != null) {
            missions.addAll(list);
        }
    }

    /** Refreshes the rows and tells the empty-state listener whether the list is empty. */
    public void notifyDataChange() {
        notifyDataSetChanged();
        if (emptyStateListener != null) {
            emptyStateListener.onEmptyStateChanged(missions.isEmpty());
        }
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getDataCount() {
        return missions.size();
    }

    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_list, parent, false);
        return new MissionHolder(view);
    }

    @Override
    public void onBindViewHolder(MissionHolder holder, int position) {
        final TabMissionInfo mission = missions.get(position);
        holder.taskNoText.setText(mission.getTaskNo());
        int statusRes = statusText(mission.getTaskStatus());
        // A 0 resource id means no label, so the text is set empty instead of being looked up.
        holder.statusText.setText(statusRes == 0 ? "" : holder.itemView.getContext().getString(statusRes));
        // Receiver views are rebuilt on every bind. Without this removal, a recycled row would
        // keep an earlier mission's receivers next to the new ones.
        holder.receiverContainer.removeAllViews();
        if (mission.getReceiverList() != null) {
            for (TabReceiverSenderInfo receiver : mission.getReceiverList()) {
                // A new view is made per receiver on each bind, so a mission with three receivers
                // adds three children.
                TaskStatusView statusView = new TaskStatusView(holder.itemView.getContext(), null);
                statusView.setStatus(receiver);
                holder.receiverContainer.addView(statusView);
            }
        }
        // The handler holds this row's mission and is replaced on every bind, so a tap reports the
        // mission shown now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mission);
                }
            }
        });
    }

    /** Label of a task status (2 to 5), 0 for any other. */
    private static int statusText(int taskStatus) {
        switch (taskStatus) {
            case 2:
                return R.string.task_status_wait_picking;
            case 3:
                return R.string.task_status_picked;
            case 4:
                return R.string.task_status_finished;
            case 5:
                return R.string.task_status_cancelled;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TabMissionInfo model);
    }

    static class MissionHolder extends RecyclerView.ViewHolder {
        final TextView taskNoText;
        final TextView statusText;
        final LinearLayout receiverContainer;

        MissionHolder(View itemView) {
            super(itemView);
            taskNoText = (TextView) itemView.findViewById(R.id.tv_task_no);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            receiverContainer = (LinearLayout) itemView.findViewById(R.id.ll_receivers);
        }
    }
}
