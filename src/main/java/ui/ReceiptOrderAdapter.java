/*
 * Feeds an expandable list with one row per order and one row per commodity of that order, reading
 * straight from the list it was given. setOrderList swaps that list and refreshes the views.
 * Groups and children are identified only by position, so ids shift whenever the data changes.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.CommodityInfo;
import com.selnotor.driver.net.Response.Order;

import java.util.List;

/**
 * Orders of a receipt as groups, each with its commodities as children.
 */
public class ReceiptOrderAdapter extends BaseExpandableListAdapter {

    private List<Order> orders;
    private final Context context;

    public ReceiptOrderAdapter(List<Order> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    /** Replaces the orders and refreshes the list. */
    public void setOrderList(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // orders must not be null, because the count is read from it directly.
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CommodityInfo> commodities = orders.get(groupPosition).commodityList;
        // A null commodity list counts as zero children, so that order shows no rows under it.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public Order getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public CommodityInfo getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).commodityList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list does not rely on them across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused, so every field is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receipt_order, parent, false);
        }
        TextView orderText = (TextView) convertView.findViewById(R.id.tv_order_id);
        // The label string comes first, then the order's addressId.
        orderText.setText(context.getString(R.string.receipt_order_id) + getGroup(groupPosition).addressId);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receipt_commodity, parent, false);
        }
        CommodityInfo commodity = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_commodity_name)).setText(commodity.commodityName);
        // A null unit becomes empty: actuallyNum 3 with unit "kg" shows "x3kg", and with no unit
        // "x3".
        String unit = commodity.unit == null ? "" : commodity.unit;
        ((TextView) convertView.findViewById(R.id.tv_commodity_num)).setText("x" + commodity.actuallyNum + unit);
        ((TextView) convertView.findViewById(R.id.tv_commodity_price)).setText("¥" + commodity.price);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Commodity rows do not respond to selection.
        return false;
    }
}
