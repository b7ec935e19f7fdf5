/*
 * RecyclerView whose height is measured to fit all of its content rather than the height its
 * parent offers.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @file MyRecyclerView.java
 * @brief 可以fitContent的RecyclerView
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is far larger than any screen yet still fits in a MeasureSpec's
        // size bits. With AT_MOST the height is effectively unbounded, while the width spec passes
        // through unchanged.
        int expandSpec  =View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
