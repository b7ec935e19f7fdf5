/*
 * Leaves SwipeTrigger unimplemented so each footer subclass handles the pull, loading, complete
 * and reset callbacks and draws its own look. The constructors only pass on to FrameLayout. A
 * subclass must also implement showLoadMoreText, the one method this type adds.
 */
package com.selnotor.common.swipe_pull_load.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of a load-more footer: a FrameLayout that gets the swipe layout's callbacks, and is told to
 * show its loading text when loading starts.
 */
public abstract class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeTrigger {

    public SwipeLoadMoreFooterLayout(Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this two-argument constructor when a footer is declared in XML.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text of a load in progress. */
    public abstract void showLoadMoreText();
}
