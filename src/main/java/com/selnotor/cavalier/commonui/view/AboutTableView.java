package com.selnotor.cavalier.commonui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the About screen: a left title, a text right after it (e.g. the version) and a
 * right title that can be clicked.
 */
public class AboutTableView extends LinearLayout {

    private TextView leftTitleView;
    private TextView leftToRightTitleView;
    private TextView rightTitleView;

    public AboutTableView(Context context) {
        this(context, null);
    }

    public AboutTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(50));

        // The colors of the left and middle texts are fixed here; only the right title's color can
        // be changed later, through setRightTitleColor.
        leftTitleView = newText(context, 0xff2d2d2d);
        addView(leftTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        leftToRightTitleView = newText(context, 0xff979797);
        // A width of 0 with weight 1 gives the middle view whatever the two wrap-content neighbors
        // leave, so a long single-line text there is cut instead of pushing the right title off
        // the row.
        LayoutParams middle = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        middle.leftMargin = dp(8);
        addView(leftToRightTitleView, middle);

        rightTitleView = newText(context, 0xff979797);
        // Vertical padding of 15dp enlarges the tap area of the clickable right title and makes
        // the row at least as tall as that text plus 30dp.
        rightTitleView.setPadding(dp(8), dp(15), 0, dp(15));
        addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    /** Text shown just after the left title. */
    public void setLeftToRightTitle(String title) {
        leftToRightTitleView.setText(title);
    }

    public void setRightTitle(String title) {
        rightTitleView.setText(title);
    }

    public void setRightTitleColor(int color) {
        rightTitleView.setTextColor(color);
    }

    /** Listener for taps on the right title. */
    public void setOnRightTitleClick(View.OnClickListener listener) {
        rightTitleView.setOnClickListener(listener);
    }

    private TextView newText(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        view.setSingleLine(true);
        return view;
    }

    private int dp(int value) {
        // applyDimension multiplies by the density, and the cast truncates; e.g. 15dp at a density
        // of 1.5 gives 22.5, which becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
