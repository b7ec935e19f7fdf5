/*
 * Builds one bottom-bar tab: a vertical, centered column with a checkbox whose background swaps
 * between two icons, and an optional title below it. The tab takes every touch from its children,
 * so the icon changes only when setSelected is called. setSelected copies the selected flag into
 * the checkbox's checked state. setTabPosition records the index and selects tab 0 as the starting
 * tab.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

/**
 * 底部菜单选项
 */

public class BottomBarTab extends LinearLayout {
    CheckBox checkBox;

    /**
     * Stays -1 until setTabPosition is called.
     */
    private int tabPosition = -1;
    private static final int[] emptyStateSet = new int[0];
    private static final int[] checkedStateSet = new int[] { android.R.attr.state_checked };


    public BottomBarTab(Context context, AttributeSet attrs, int styleAttr, int uncheckIcon, int checkIcon, int tabTitle) {
        super(context, attrs, styleAttr);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        initViews(context,uncheckIcon,checkIcon,tabTitle);
    }

    public BottomBarTab(Context context, int icon, int activeIcon, int title) {
        this(context, null, icon, activeIcon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, int activeIcon, int tabTitle) {
        this(context, attrs, 0, icon, activeIcon, tabTitle);
    }

    private void initViews(Context context, int unCheckIcon, int checkedIcon, int tabTitle) {
        // Resolves the theme's selectableItemBackground as the tab's touch-feedback background;
        // the TypedArray is recycled once the drawable is read.
        final int rippleBackground[] = new int[] {R.attr.selectableItemBackground};
        TypedArray typedArray = context.obtainStyledAttributes(rippleBackground);
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        this.setBackgroundDrawable(backgroundDrawable);
        typedArray.recycle();

        checkBox = new AppCompatCheckBox(context);

        final Resources resources = context.getResources();
        int iconSize  = resources.getDimensionPixelSize(R.dimen.tab_icon_size);
        int titleColor  = ContextCompat.getColor(context, R.color.tab_unselect);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize,iconSize);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Converts 3dp to pixels for the gap below the icon, e.g. 6px at a density of 2.
        iconParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());

        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must be added before the empty set: a StateListDrawable draws the
        // first entry that matches, and the empty set matches every state, so the reverse order
        // would always show the unchecked icon.
        drawable.addState(checkedStateSet,ContextCompat.getDrawable(context,checkedIcon));
        drawable.addState(emptyStateSet,ContextCompat.getDrawable(context,unCheckIcon));
        checkBox.setBackground(drawable);
        // A transparent button drawable hides the checkbox's own box, so only the background icon
        // is drawn.
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setGravity(Gravity.CENTER);

        addView(checkBox,iconParams);

        // -1 means the tab has no title
        if (tabTitle != -1) {
            TextView titleText = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(tabTitle);
            titleText.setTextSize(12.0F);
            titleText.setTextColor(titleColor);

            addView(titleText, textParams);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The checked state picks the icon; the title keeps the color it was given in initViews.
        checkBox.setChecked(selected);
    }

    public void setTabPosition(int position) {
        tabPosition = position;

        // Only position 0 selects itself; any other position leaves the selected state as it is.
        if (tabPosition == 0 ) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps the checkbox from toggling itself, so selection changes only
        // through setSelected.
        return true;
    }
}
