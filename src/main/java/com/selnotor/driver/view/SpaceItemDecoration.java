/*
 * Gives every RecyclerView item the same inset on all four sides, whatever its position.
 */
package com.selnotor.driver.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the given space (px) on each side of every item, so neighbouring items are one space
 * apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel: a space of 9 gives 4 px per side, so neighbours sit
        // 8 px apart and the list edges get 4 px.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
