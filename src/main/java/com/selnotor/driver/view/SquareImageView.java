/*
 * Image view whose height is measured under the same constraints as its width.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means an exact width, e.g. 300px, also yields a height of
        // 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
