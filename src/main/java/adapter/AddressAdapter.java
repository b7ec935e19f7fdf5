/*
 * Binds a LinkedList of delivery addresses into rows that show contact and address text, arrive
 * and leave buttons, a time block and status icons. Three flags, set before binding, pick the
 * mode: selectable turns on the buttons and coloured icons, arrivedOnlyMode limits the buttons to
 * leaving, and showDeliveryTime turns on the time block. Call, locate, arrive and leave taps each
 * go to one of three listeners that the host registers through setters. Every view state is set on
 * each bind because holders are recycled.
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
 * 地址列表适配器
 */
public class AddressAdapter extends RecyclerView.Adapter<TaskViewHolder> {
    /**
     * Each listener is called on click without a null check, so it has to be set before the
     * matching view can be tapped.
     */
    private PhoneCallListener phoneCallListener;
    private AddressSelectListener selectListener;
    private AddressOperationListener operationListener;
    /**
     * The mode flags all start false and are read only inside onBindViewHolder, so a change shows
     * on a row only when that row is next bound.
     */
    private boolean selectable = false;
    private boolean arrivedOnlyMode = false;
    private boolean showDeliveryTime = false;
    /**
     * The list reference passed in is kept as is, so the caller's edits to it appear on the next
     * bind.
     */
    private LinkedList<ReceiveAddressDescribe> addresses;
    private Context context;

    public AddressAdapter(LinkedList<ReceiveAddressDescribe> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_address_mutiple, parent, false);
        return new TaskViewHolder(itemView);
    }

    public void setPhoneCallListener(PhoneCallListener phoneCallListener) {
        this.phoneCallListener = phoneCallListener;
    }

    public void setSelectListener(AddressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOperationListener(AddressOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setArrivedOnlyMode(boolean arrivedOnlyMode) {
        this.arrivedOnlyMode = arrivedOnlyMode;
    }

    public void setShowDeliveryTime(boolean showDeliveryTime) {
        this.showDeliveryTime = showDeliveryTime;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        final ReceiveAddressDescribe address = addresses.get(position);
        // Only the last row hides its divider: with three addresses, position 2 gives 2 + 1 == 3
        // and hides it.
        if (position + 1 == addresses.size()) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // These labels and the alternate time views are reset on every bind because a recycled
        // holder may still carry another address's state; gangView and timeContainerAlt become
        // visible again only for a time window that spans two dates.
        holder.arriveButtonText.setText(R.string.mission_arrive_song_place);
        holder.leaveButtonText.setText(R.string.mission_leave_song_place);
        holder.gangView.setVisibility(View.GONE);
        holder.timeContainerAlt.setVisibility(View.GONE);
        //是否需要显示送到按钮
        if (selectable) {
            // In arrivedOnlyMode the arrive button never shows, and the leave button shows only
            // for an address that has arrived but not left.
            if (arrivedOnlyMode) {
                if (!addresses.get(position).hasLeft && addresses.get(position).hasArrived) {
                    holder.missionLeaveButtonContainer.setVisibility(View.VISIBLE);
                    holder.missionArriveButtonContainer.setVisibility(View.GONE);
                } else {
                    holder.missionLeaveButtonContainer.setVisibility(View.GONE);
                    holder.missionArriveButtonContainer.setVisibility(View.GONE);
                }
            } else {
                // hasLeft is checked first, so a left address shows no buttons even when
                // hasArrived is also true; arrived shows leave, and neither shows arrive.
                if (addresses.get(position).hasLeft) {
                    holder.missionLeaveButtonContainer.setVisibility(View.GONE);
                    holder.missionArriveButtonContainer.setVisibility(View.GONE);
                } else if (addresses.get(position).hasArrived) {
                    holder.missionLeaveButtonContainer.setVisibility(View.VISIBLE);
                    holder.missionArriveButtonContainer.setVisibility(View.GONE);
                } else {
                    holder.missionLeaveButtonContainer.setVisibility(View.GONE);
                    holder.missionArriveButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.missionArriveButtonContainer.setVisibility(View.GONE);
            holder.missionLeaveButtonContainer.setVisibility(View.GONE);
        }
        //是否显示时间描述模块
        if (showDeliveryTime) {
            holder.timeView.setVisibility(View.VISIBLE);
            // Left rows show both the start and end blocks; otherwise the start block shows if the
            // address has arrived or has a non-zero begin or end time, since && binds tighter than
            // ||. A zero timestamp counts as absent.
            if (addresses.get(position).hasLeft) {
                holder.receiveStartContainer.setVisibility(View.VISIBLE);
                holder.receiveEndContainer.setVisibility(View.VISIBLE);
            } else if (addresses.get(position).hasArrived ||
                    addresses.get(position).deliveryBeginTime != null
                            && addresses.get(position).deliveryBeginTime != 0 ||
                    addresses.get(position).deliveryEndTime != null
                            && addresses.get(position).deliveryEndTime != 0) {
                holder.receiveStartContainer.setVisibility(View.VISIBLE);
                holder.receiveEndContainer.setVisibility(View.GONE);
            } else {
                holder.receiveStartContainer.setVisibility(View.GONE);
                holder.receiveEndContainer.setVisibility(View.GONE);
            }
        } else {
            holder.timeView.setVisibility(View.GONE);
            holder.receiveStartContainer.setVisibility(View.GONE);
            holder.receiveEndContainer.setVisibility(View.GONE);
        }
        // Each block's content is picked from the visibility just set, and the block is hidden
        // again when it has no time to show, so a block still visible after this point holds real
        // data.
        if (holder.receiveStartContainer.getVisibility() == View.VISIBLE) {
            // Arrived rows show the actual arrival time under the arrive label; a null or zero
            // arriveTime hides the block.
            if (addresses.get(position).hasArrived) {
                if (addresses.get(position).arriveTime != null && addresses.get(position).arriveTime != 0) {
                    holder.startDateText.setText(DateFormatter.formatShortDate(addresses.get(position).arriveTime));
                    holder.startTimeText.setText(DateFormatter.formatShortTime(addresses.get(position).arriveTime));
                } else {
                    holder.receiveStartContainer.setVisibility(View.GONE);
                }
                holder.arriveSongPlaceText.setText(R.string.mission_arrive_song);
            } else {
                // Rows that have not arrived show the booked window under the booking label
                // instead.
                holder.arriveSongPlaceText.setText(R.string.mission_book_song);
                if (addresses.get(position).deliveryBeginTime != null && addresses.get(position).deliveryBeginTime != 0) {
                    if (addresses.get(position).deliveryEndTime != null && addresses.get(position).deliveryEndTime != 0) {
                        // When begin and end fall on different dates, the end goes into the
                        // alternate views and gangView joins them. On one date, both times are
                        // joined with "-" after a single date.
                        if (!DateFormatter.formatShortDate(address.deliveryBeginTime).equals(DateFormatter.formatShortDate(address.deliveryEndTime))) {
                            holder.gangView.setVisibility(View.VISIBLE);
                            holder.timeContainerAlt.setVisibility(View.VISIBLE);
                            holder.startDateText.setText(DateFormatter.formatShortDate(address.deliveryBeginTime));
                            holder.startTimeText.setText(DateFormatter.formatShortTime(address.deliveryBeginTime));
                            holder.startDateAltText.setText(DateFormatter.formatShortDate(address.deliveryEndTime));
                            holder.startTimeAltText.setText(DateFormatter.formatShortTime(address.deliveryEndTime));
                        } else {
                            holder.startDateText.setText(DateFormatter.formatShortDate(address.deliveryBeginTime));
                            holder.startTimeText.setText(DateFormatter.formatShortTime(address.deliveryBeginTime) +
                                    "-" + DateFormatter.formatShortTime(address.deliveryEndTime));
                        }
                    } else {
                        holder.startDateText.setText(DateFormatter.formatShortDate(addresses.get(position).deliveryBeginTime));
                        // A begin time with no end time is shown with the suffix "后".
                        holder.startTimeText.setText(DateFormatter.formatShortTime(addresses.get(position).deliveryBeginTime) + "后");
                    }
                } else if (address.deliveryEndTime != null && address.deliveryEndTime != 0) {
                    // An end time with no begin time is shown with the suffix "前"; with neither,
                    // the start block is hidden.
                    holder.startDateText.setText(DateFormatter.formatShortDate(address.deliveryEndTime));
                    holder.startTimeText.setText(DateFormatter.formatShortTime(address.deliveryEndTime) + "前");
                } else {
                    holder.receiveStartContainer.setVisibility(View.GONE);
                }
            }
            // The end block is only visible together with the start block, so nesting it inside
            // the start check covers every case.
            if (holder.receiveEndContainer.getVisibility() == View.VISIBLE) {
                if (addresses.get(position).leaveTime != null) {
                    holder.endDateText.setText(DateFormatter.formatShortDate(addresses.get(position).leaveTime));
                    holder.endTimeText.setText(DateFormatter.formatShortTime(addresses.get(position).leaveTime));
                } else {
                    holder.receiveEndContainer.setVisibility(View.GONE);
                }
            }
        }
        // When selectable, songImage turns gray once the address has arrived, and liImage turns
        // gray once it has left or yellow while it is arrived but not left. Before arrival
        // songImage is yellow, or white in arrivedOnlyMode. Rows that are not selectable show both
        // icons white.
        if (selectable) {
            if (addresses.get(position).hasArrived) {
                holder.songImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_song));
                if (addresses.get(position).hasLeft) {
                    holder.liImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gray_li));
                } else {
                    holder.liImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_li));
                }
            } else {
                if (arrivedOnlyMode) {
                    holder.songImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_song));
                } else {
                    holder.songImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_song));
                }
                holder.liImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_li));
            }
        } else {
            holder.songImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_song));
            holder.liImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_li));
        }
        // Arrive sends 0 and leave sends 1, as AddressOperationListener documents. Each uses the
        // address captured for this position, and the click listeners are replaced on every bind
        // so a recycled holder never reports an earlier address.
        holder.arriveButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.onOperate(0, address);
            }
        });
        holder.leaveButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.onOperate(1, address);
            }
        });
        // The numbered header only appears when there are at least two addresses; a null
        // serialNumber leaves just the label.
        if (addresses.size() <= 1) {
            holder.songAddressContainer.setVisibility(View.GONE);
        } else {
            holder.songAddressContainer.setVisibility(View.VISIBLE);
            if (addresses.get(position).serialNumber != null) {
                holder.addressIndexText.setText("送货地址" + addresses.get(position).serialNumber);
            } else {
                holder.addressIndexText.setText("送货地址");
            }
        }
        holder.contactText.setText(addresses.get(position).userName + " " + addresses.get(position).phone);
        // A null province, city or area becomes an empty string so it drops out of the joined
        // text; for example province "A", city null, area "C" and detail "D" give "ACD".
        String provinceText = address.province == null ? "" : address.province;
        String cityText = address.city == null ? "" : address.city;
        String areaText = address.area == null ? "" : address.area;
        holder.addressDetailText.setText(provinceText + cityText + areaText + address.addressDetail);
        holder.addressText.setText(addresses.get(position).addressName);
        holder.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCallListener.onCall(address.phone);
            }
        });
        holder.locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelect(address);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never called for it.
        return addresses != null && addresses.size() > 0 ? addresses.size() : 0;
    }

    /**
     * 打电话
     */
    public interface PhoneCallListener {
        void onCall(String phone);
    }

    /**
     * 地址点击回调
     */
    public interface AddressSelectListener {
        void onSelect(ReceiveAddressDescribe address);
    }

    /**
     * 当前地址的到达(0)/离开(1)操作
     */
    public interface AddressOperationListener {
        void onOperate(int operation, ReceiveAddressDescribe address);
    }
}
