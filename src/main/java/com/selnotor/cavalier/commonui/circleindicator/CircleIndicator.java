/*
 * Builds one fixed-size dot per adapter page when setViewPager is called, and recolors them on
 * each page selection reported by the pager's listener. The count is taken only once, so a pager
 * whose adapter changes size needs setViewPager again. The current page's dot is white and the
 * others are gray.
 */
package com.selnotor.cavalier.commonui.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a ViewPager, one per page; the dot of the current page is highlighted.
 */
public class CircleIndicator extends LinearLayout {

    private static final int DOT_DP = 6;
    private static final int MARGIN_DP = 4;

    private ViewPager viewPager;

    /**
     * Kept in a field so the same instance can later be removed from this pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot per page of the pager's adapter (set the adapter first) and follows its page
     * changes.
     */
    public void setViewPager(ViewPager pager) {
        // Without this, switching pagers would leave the old pager still recoloring these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter yet gives zero dots.
        int count = adapter == null ? 0 : adapter.getCount();
        int size = dp(DOT_DP);
        int margin = dp(MARGIN_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        pager.addOnPageChangeListener(pageListener);
        // Colors the dots for the page already shown, since no selection event comes for it.
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable; a position past the last dot leaves every dot gray.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 + 0.5, so 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
