/*
 * Binds each receiver of a task to a row with its index, contact, full address and buttons. What
 * the row shows depends on the receiver's status, on the picked flag, and on the receiver's
 * source. Every button hands its receiver to one of five optional listeners, after isActive
 * confirms the fragment set by setFragment is still added. setPicked and setFragment do not
 * redraw, so a changed picked flag shows only after the caller notifies.
 */
package adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotor.ReceiverStatus;
import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.ReceiveAddressDescribe;

import java.util.LinkedList;

/**
 * Receivers of the current task. Each row shows the contact and address, and offers calling the
 * receiver or the BD, the map, the receipt of SCM receivers, and once the task is picked the
 * delivered / not-delivered sign-off of a receiver not signed yet; a signed receiver shows its
 * status, which opens the sign-off record.
 */
public class ReceiverAdapter extends RecyclerView.Adapter<ReceiverAdapter.ReceiverHolder> {

    /** Action type: call the receiver. */
    public static final int ACTION_CALL_RECEIVER = 1;
    /** Action type: call the BD of the receiver. */
    public static final int ACTION_CALL_BD = 2;

    /**
     * Held by reference: the caller refills this list and then notifies the adapter.
     */
    private final LinkedList<ReceiveAddressDescribe> receivers;
    /**
     * Used to inflate rows and to read the index label.
     */
    private final Activity activity;
    /**
     * Null means no fragment check, so taps always go through.
     */
    private Fragment fragment;
    private boolean picked;

    private OnReceiverActionListener receiverActionListener;
    private OnAddressClickListener addressClickListener;
    private OnReceiptClickListener receiptClickListener;
    private OnDeliverClickListener deliverClickListener;
    private OnReceiverInfoClickListener receiverInfoClickListener;

    /**
     * Neither argument is copied; the list is read again on every bind.
     */
    public ReceiverAdapter(LinkedList<ReceiveAddressDescribe> receivers, Activity activity) {
        this.receivers = receivers;
        this.activity = activity;
    }

    /** Whether the task is picked; only then are the sign-off buttons shown. */
    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    /** The fragment showing the list; taps are dropped once it is no longer added. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnReceiverActionListener(OnReceiverActionListener listener) {
        this.receiverActionListener = listener;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.addressClickListener = listener;
    }

    public void setOnReceiptClickListener(OnReceiptClickListener listener) {
        this.receiptClickListener = listener;
    }

    public void setOnDeliverClickListener(OnDeliverClickListener listener) {
        this.deliverClickListener = listener;
    }

    public void setOnReceiverInfoClickListener(OnReceiverInfoClickListener listener) {
        this.receiverInfoClickListener = listener;
    }

    @Override
    public ReceiverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_receiver, parent, false);
        return new ReceiverHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiverHolder holder, int position) {
        // LinkedList.get walks nodes, so each bind takes time linear in the position.
        final ReceiveAddressDescribe receiver = receivers.get(position);
        // With a serial number the label is the index string followed by it, so serial 2 appends
        // 2; without one only the index string shows.
        if (receiver.serialNumber != null) {
            holder.indexText.setText(activity.getString(R.string.receiver_index) + receiver.serialNumber);
        } else {
            holder.indexText.setText(R.string.receiver_index);
        }
        holder.contactText.setText(receiver.userName + " " + receiver.phone);
        holder.addressNameText.setText(receiver.addressName);
        // Null region parts become empty so they do not print as "null".
        String province = receiver.province == null ? "" : receiver.province;
        String city = receiver.city == null ? "" : receiver.city;
        String area = receiver.area == null ? "" : receiver.area;
        // The parts are joined with no separator: province P, city C, no area and detail D give
        // PCD.
        holder.addressDetailText.setText(province + city + area + receiver.addressDetail);

        // Statuses are compared with the enum's int values, and any status other than these two
        // counts as not signed.
        boolean delivered = receiver.receiverStatus == ReceiverStatus.DELIVER.getValue();
        boolean undelivered = receiver.receiverStatus == ReceiverStatus.UNDELIVER.getValue();
        if (delivered || undelivered) {
            holder.statusText.setVisibility(View.VISIBLE);
            // A signed receiver never shows the sign-off buttons, whatever the picked flag is.
            holder.statusText.setText(delivered ? R.string.receiver_delivered : R.string.receiver_undelivered);
            holder.deliverContainer.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.GONE);
            // Both branches set both views, because a recycled row may come from a receiver in the
            // other state.
            holder.deliverContainer.setVisibility(picked ? View.VISIBLE : View.GONE);
        }
        // Only a source equal to TUBOBO_SCM shows the receipt button, and a null source hides it.
        holder.receiptButton.setVisibility("TUBOBO_SCM".equals(receiver.source) ? View.VISIBLE : View.GONE);

        // Each handler holds this row's receiver and is replaced on every bind, so taps always
        // reach the receiver shown now.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && receiverActionListener != null) {
                    receiverActionListener.onReceiverAction(receiver.phone, ACTION_CALL_RECEIVER, receiver);
                }
            }
        });
        // Calling the BD also passes the receiver's phone; the listener tells the two calls apart
        // only by the type value.
        holder.callBdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && receiverActionListener != null) {
                    receiverActionListener.onReceiverAction(receiver.phone, ACTION_CALL_BD, receiver);
                }
            }
        });
        holder.locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && addressClickListener != null) {
                    addressClickListener.onAddressClick(receiver);
                }
            }
        });
        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && receiptClickListener != null) {
                    receiptClickListener.onReceiptClick(receiver);
                }
            }
        });
        // Both sign-off buttons share one listener, with true for delivered and false for not
        // delivered.
        holder.deliverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && deliverClickListener != null) {
                    deliverClickListener.onDeliverClick(receiver, true);
                }
            }
        });
        holder.undeliverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && deliverClickListener != null) {
                    deliverClickListener.onDeliverClick(receiver, false);
                }
            }
        });
        // The status text is visible only for signed receivers, so this tap always concerns a
        // receiver already signed.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive() && receiverInfoClickListener != null) {
                    receiverInfoClickListener.onReceiverInfoClick(receiver);
                }
            }
        });
    }

    /**
     * True when no fragment was given or it is still added. A tap that arrives after the fragment
     * is detached is dropped before any listener runs.
     */
    private boolean isActive() {
        return fragment == null || fragment.isAdded();
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    /** A call: type 1 calls phone (the receiver's), type 2 the BD of receiver. */
    public interface OnReceiverActionListener {
        void onReceiverAction(String phone, int type, ReceiveAddressDescribe receiver);
    }

    public interface OnAddressClickListener {
        void onAddressClick(ReceiveAddressDescribe describe);
    }

    public interface OnReceiptClickListener {
        void onReceiptClick(ReceiveAddressDescribe describe);
    }

    /** delivered is true for the delivered sign-off, false for not delivered. */
    public interface OnDeliverClickListener {
        void onDeliverClick(ReceiveAddressDescribe describe, boolean delivered);
    }

    public interface OnReceiverInfoClickListener {
        void onReceiverInfoClick(ReceiveAddressDescribe describe);
    }

    /**
     * Views are looked up once per holder. deliverContainer wraps both sign-off buttons and is
     * shown or hidden as one unit.
     */
    static class ReceiverHolder extends RecyclerView.ViewHolder {
        final TextView indexText;
        final TextView statusText;
        final TextView contactText;
        final TextView addressNameText;
        final TextView addressDetailText;
        final View callButton;
        final View callBdButton;
        final View locateButton;
        final View receiptButton;
        final View deliverContainer;
        final View deliverButton;
        final View undeliverButton;

        ReceiverHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_receiver_index);
            statusText = (TextView) itemView.findViewById(R.id.tv_receiver_status);
            contactText = (TextView) itemView.findViewById(R.id.tv_receiver_contact);
            addressNameText = (TextView) itemView.findViewById(R.id.tv_receiver_address_name);
            addressDetailText = (TextView) itemView.findViewById(R.id.tv_receiver_address_detail);
            callButton = itemView.findViewById(R.id.tv_call_receiver);
            callBdButton = itemView.findViewById(R.id.tv_call_bd);
            locateButton = itemView.findViewById(R.id.iv_receiver_locate);
            receiptButton = itemView.findViewById(R.id.tv_receipt);
            deliverContainer = itemView.findViewById(R.id.ll_deliver_buttons);
            deliverButton = itemView.findViewById(R.id.tv_deliver);
            undeliverButton = itemView.findViewById(R.id.tv_undeliver);
        }
    }
}
