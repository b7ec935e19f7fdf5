/*
 * Dialog whose body is a vertical container of rows. setPickList clears the container and inflates
 * one item_full_pick row per entry, filling in the commodity name and receiver. The confirm button
 * hands the dialog to the listener, which then decides whether to dismiss it. With no listener
 * set, the dialog dismisses itself.
 */
package com.selnotor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.driver.R;
import com.selnotor.driver.net.Response.HasFullPickResponse;

import java.util.List;

/**
 * Lists the commodities of the task that are not picked yet, each with its receiver.
 */
public class FullPickListDialog extends Dialog {

    private final LinearLayout listContainer;
    private OnButtonClickListener listener;

    public FullPickListDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_full_pick_list);
        // Looked up once after setContentView; setPickList relies on it being present in the
        // layout.
        listContainer = (LinearLayout) findViewById(R.id.ll_pick_list);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open until the listener dismisses it. Only
                // this button is wired, so confirm is always true.
                if (listener != null) {
                    listener.onButtonClick(FullPickListDialog.this, true);
                } else {
                    dismiss();
                }
            }
        });
    }

    /** Replaces the rows with one per commodity; a null list leaves none. */
    public void setPickList(List<HasFullPickResponse.CommodityAndSender> list) {
        // Clearing first makes repeated calls replace rows rather than add to them; an empty list
        // also leaves the container empty.
        listContainer.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HasFullPickResponse.CommodityAndSender item : list) {
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params; addView below attaches it.
            View row = inflater.inflate(R.layout.item_full_pick, listContainer, false);
            ((TextView) row.findViewById(R.id.tv_commodity_name)).setText(item.commodityName);
            ((TextView) row.findViewById(R.id.tv_receiver)).setText(item.receiver);
            listContainer.addView(row);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /** confirm is true for the confirm button. */
    public interface OnButtonClickListener {
        void onButtonClick(FullPickListDialog dialog, boolean confirm);
    }
}
