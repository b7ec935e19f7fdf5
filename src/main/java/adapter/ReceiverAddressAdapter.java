/*
 * Binds each receiver of a mission to a row with an index label, name, address, contact, arrive
 * and leave buttons, time rows and two progress icons. Three caller flags, hasLeft, hasSended and
 * actionEnabled, combine with each receiver's own hasArrived and hasLeft to decide what shows. The
 * flags are read only while binding, so the caller notifies after changing them. bindTimes fills
 * the start and end rows from nullable Long timestamps, where null becomes 0 and 0 means no time.
 * Call and map taps pass the receiver to optional listeners.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;

import app.holder.TaskViewHolder;
import app.util.DateFormatter;

import java.util.LinkedList;

/**
 * 收货地址列表适配器 of the mission detail: each receiver with its contact, call and map
 * buttons, its arrive/leave times and progress icons. The list is held by reference.
 */
public class ReceiverAddressAdapter extends RecyclerView.Adapter<TaskViewHolder> {

    private final LinkedList<ReceiveAddressDescribe> addresses;
    private final Context context;
    private OnCallClickListener callClickListener;
    private OnLocateClickListener locateClickListener;
    /** The pickup has been left, so receivers are being served. */
    private boolean hasLeft;
    /** Something has moved on the mission, so the time rows are shown. */
    private boolean hasSended;
    /** Whether the arrive/leave buttons are offered. */
    private boolean actionEnabled;

    public ReceiverAddressAdapter(LinkedList<ReceiveAddressDescribe> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    public void setOnCallClickListener(OnCallClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    public void setOnLocateClickListener(OnLocateClickListener locateClickListener) {
        this.locateClickListener = locateClickListener;
    }

    public void setHasLeft(boolean hasLeft) {
        this.hasLeft = hasLeft;
    }

    public void setHasSended(boolean hasSended) {
        this.hasSended = hasSended;
    }

    public void setActionEnabled(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_address_mutiple, parent, false);
        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        final ReceiveAddressDescribe address = addresses.get(position);
        // The divider is hidden under the last row only; with 3 receivers, position 2 has none.
        holder.lineView.setVisibility(position + 1 == addresses.size() ? View.GONE : View.VISIBLE);

        // Index label only when there are several receivers.
        if (addresses.size() <= 1) {
            holder.songAddressContainer.setVisibility(View.GONE);
        } else {
            holder.songAddressContainer.setVisibility(View.VISIBLE);
            // With several receivers the label is 送货地址 followed by the serial number, or 送货地址
            // alone when the serial number is null.
            holder.addressIndexText.setText(address.serialNumber != null ? "送货地址" + address.serialNumber : "送货地址");
        }
        holder.addressText.setText(address.addressName);
        // Null parts become empty and are joined with no separator.
        holder.addressDetailText.setText(nz(address.province) + nz(address.city) + nz(address.area) + nz(address.addressDetail));
        holder.contactText.setText(nz(address.userName) + " " + nz(address.phone));

        // Buttons: arrive, then leave, only once the pickup is left.
        boolean offer = actionEnabled && hasLeft && !address.hasLeft;
        // Arrive shows for a receiver not yet arrived, and leave for one that arrived but has not
        // left. For example, with actionEnabled and hasLeft true, a receiver that arrived but has
        // not left shows only leave, and one that has left shows neither.
        holder.missionArriveButtonContainer.setVisibility(offer && !address.hasArrived ? View.VISIBLE : View.GONE);
        holder.missionLeaveButtonContainer.setVisibility(offer && address.hasArrived ? View.VISIBLE : View.GONE);

        bindTimes(holder, address);

        // Gray marks a step done, yellow the next step once the pickup is left, white a later one.
        holder.songImage.setImageDrawable(ContextCompat.getDrawable(context, address.hasArrived ? R.drawable.gray_song
                : hasLeft ? R.drawable.yellow_song : R.drawable.white_song));
        // The leave icon is yellow only when the pickup is left and this receiver has arrived but
        // not left. When hasLeft is false, every unfinished step is white.
        holder.liImage.setImageDrawable(ContextCompat.getDrawable(context, address.hasLeft ? R.drawable.gray_li
                : hasLeft && address.hasArrived ? R.drawable.yellow_li : R.drawable.white_li));

        holder.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callClickListener != null) {
                    callClickListener.onClick(address);
                }
            }
        });
        holder.locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateClickListener != null) {
                    locateClickListener.onClick(address);
                }
            }
        });
    }

    /**
     * The start row shows the arrival, or before it the promised window; the end row shows the
     * departure. Rows without a time are hidden, and all of them while nothing has moved.
     */
    private void bindTimes(TaskViewHolder holder, ReceiveAddressDescribe address) {
        // Every view that may be hidden is reset first, since a recycled row may carry another
        // receiver's state.
        holder.gangView.setVisibility(View.GONE);
        holder.timeContainerAlt.setVisibility(View.GONE);
        holder.timeView.setVisibility(hasSended ? View.VISIBLE : View.GONE);
        holder.receiveStartContainer.setVisibility(View.VISIBLE);
        long begin = time(address.deliveryBeginTime);
        long end = time(address.deliveryEndTime);
        // The arrival is shown only when hasArrived is set and its time is non-zero. An arrived
        // receiver with no time fails the next condition too, so its start row is hidden.
        if (address.hasArrived && time(address.arriveTime) != 0) {
            holder.arriveSongPlaceText.setText(R.string.mission_arrive_song);
            holder.startDateText.setText(DateFormatter.formatShortDate(address.arriveTime));
            holder.startTimeText.setText(DateFormatter.formatShortTime(address.arriveTime));
        } else if (!address.hasArrived && (begin != 0 || end != 0)) {
            holder.arriveSongPlaceText.setText(R.string.mission_book_song);
            // Dates are compared in their formatted short form, so a window inside one calendar
            // day shows a single date.
            if (begin != 0 && end != 0 && !DateFormatter.formatShortDate(begin).equals(DateFormatter.formatShortDate(end))) {
                // A window over two dates shows both date/time pairs joined by the separator.
                holder.gangView.setVisibility(View.VISIBLE);
                holder.timeContainerAlt.setVisibility(View.VISIBLE);
                holder.startDateText.setText(DateFormatter.formatShortDate(begin));
                holder.startTimeText.setText(DateFormatter.formatShortTime(begin));
                holder.startDateAltText.setText(DateFormatter.formatShortDate(end));
                holder.startTimeAltText.setText(DateFormatter.formatShortTime(end));
            } else if (begin != 0 && end != 0) {
                holder.startDateText.setText(DateFormatter.formatShortDate(begin));
                holder.startTimeText.setText(DateFormatter.formatShortTime(begin) + "-" + DateFormatter.formatShortTime(end));
            } else if (begin != 0) {
                holder.startDateText.setText(DateFormatter.formatShortDate(begin));
                holder.startTimeText.setText(DateFormatter.formatShortTime(begin) + "后");
            } else {
                holder.startDateText.setText(DateFormatter.formatShortDate(end));
                holder.startTimeText.setText(DateFormatter.formatShortTime(end) + "前");
            }
        } else {
            // Neither an arrival to show nor a window: the start row is hidden.
            holder.receiveStartContainer.setVisibility(View.GONE);
        }
        // The end row needs both the left flag and a non-zero leave time.
        if (address.hasLeft && time(address.leaveTime) != 0) {
            holder.receiveEndContainer.setVisibility(View.VISIBLE);
            holder.endDateText.setText(DateFormatter.formatShortDate(address.leaveTime));
            holder.endTimeText.setText(DateFormatter.formatShortTime(address.leaveTime));
        } else {
            holder.receiveEndContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null timestamps become 0, which every check in bindTimes reads as no time.
     */
    private static long time(Long value) {
        return value == null ? 0 : value;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return addresses == null ? 0 : addresses.size();
    }

    /** Told when a receiver's call button is tapped. */
    public interface OnCallClickListener {
        void onClick(ReceiveAddressDescribe describe);
    }

    /** Told when a receiver's map button is tapped. */
    public interface OnLocateClickListener {
        void onClick(ReceiveAddressDescribe describe);
    }
}
