/*
 * Horizontal bar that keeps its tabs in a list whose index is each tab's position. addTab assigns
 * the next index, wires the tab's click to select and adds the tab with weight 1. select tracks
 * currentPosition and either reports a reselect or moves the selected flag and tells the listener
 * about the new and old tab.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单栏: a row of {@link BottomBarTab}s of equal width, the first one selected. A tap on
 * another tab moves the selection and tells the listener.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0; select reads tabs at this index, so at least one tab must exist before any
     * click reaches select.
     */
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Appends a tab; returns this bar so that calls can be chained. */
    public BottomBar addTab(final BottomBarTab tab) {
        // Captured before the add, so the first tab gets 0 and the second 1; the click listener
        // keeps this value.
        final int position = tabs.size();
        tabs.add(tab);
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        // Zero width with weight 1 splits the row evenly: with four tabs, each gets a quarter.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    private void select(int position) {
        // A tap on the current tab only fires onTabReselected; no selection state changes.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int previous = currentPosition;
        tabs.get(previous).setSelected(false);
        tabs.get(position).setSelected(true);
        currentPosition = position;
        if (listener != null) {
            // The new tab is reported before the old one is released: moving from tab 0 to tab 2
            // calls onTabSelected(2, 0) and then onTabUnselected(0).
            listener.onTabSelected(position, previous);
            listener.onTabUnselected(previous);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Told about tab changes.
     */
    public interface OnTabSelectedListener {
        /** position is the tab now selected, preIndex the one selected before. */
        void onTabSelected(int position, int preIndex);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
