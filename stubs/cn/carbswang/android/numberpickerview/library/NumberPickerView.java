/*
 * Stand-in for NumberPickerView (cn.carbswang.android:NumberPickerView), which no registry serves
 * (it was on JCenter): a vertical wheel of text values. The current value is the index of the
 * shown item; a drag moves the wheel one item per item height, a tap above or below the middle
 * moves it one item, and each move is reported to the in-scrolling listener.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Wheel picker over an array of displayed values; the value is the index of the current item.
 */
public class NumberPickerView extends View {

    /**
     * Told of every value change while the wheel moves.
     */
    public interface OnValueChangeListenerInScrolling {

        /** The wheel moved from {@code oldVal} to {@code newVal}. */
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_ITEMS = 3;

    private String[] displayedValues = new String[0];
    private int value;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListenerInScrolling scrollingListener;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private float dragOffset;
    private boolean dragging;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF333333);
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Shows {@code newDisplayedValues}. With {@code resetToFirst} the value goes back to the first
     * item; otherwise it stays, limited to the new last item. The listener is not told.
     */
    public void refreshByNewDisplayedValues(String[] newDisplayedValues, boolean resetToFirst) {
        if (newDisplayedValues == null) {
            throw new IllegalArgumentException("displayed values are null");
        }
        displayedValues = newDisplayedValues.clone();
        if (resetToFirst || displayedValues.length == 0) {
            value = 0;
        } else {
            value = Math.min(value, displayedValues.length - 1);
        }
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Text of the current item, or null when there are no values. */
    public String getContentByCurrValue() {
        return displayedValues.length == 0 ? null : displayedValues[value];
    }

    /** Index of the current item. */
    public int getValue() {
        return value;
    }

    /** true: moving past the last item comes back to the first (and back); false: the ends stop the wheel. */
    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        invalidate();
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        scrollingListener = listener;
    }

    /** Index {@code offset} items away from the current one, or -1 past an end without wrapping. */
    private int indexAt(int offset) {
        int count = displayedValues.length;
        if (count == 0) {
            return -1;
        }
        int index = value + offset;
        if (wrapSelectorWheel) {
            return ((index % count) + count) % count;
        }
        return index < 0 || index >= count ? -1 : index;
    }

    /** Moves one item up (-1) or down (+1); returns false at an end. */
    private boolean step(int delta) {
        int next = indexAt(delta);
        if (next < 0 || next == value) {
            return false;
        }
        int old = value;
        value = next;
        invalidate();
        if (scrollingListener != null) {
            scrollingListener.onValueChangeInScrolling(this, old, next);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String s : displayedValues) {
            if (s != null) {
                textWidth = Math.max(textWidth, selectedPaint.measureText(s));
            }
        }
        int wantedWidth = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemHeight * SHOWN_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + dragOffset;
        int reach = SHOWN_ITEMS / 2 + 1;
        for (int offset = -reach; offset <= reach; offset++) {
            int index = indexAt(offset);
            if (index < 0 || displayedValues[index] == null) {
                continue;
            }
            Paint paint = offset == 0 ? selectedPaint : normalPaint;
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(displayedValues[index], centerX, baseline, paint);
        }
        // Lines above and below the middle item.
        float top = getHeight() / 2f - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, normalPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, normalPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || displayedValues.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset += event.getY() - lastY;
                    // Dragging down brings the item above into the middle, dragging up the one below.
                    while (dragOffset >= itemHeight / 2f && step(-1)) {
                        dragOffset -= itemHeight;
                    }
                    while (dragOffset <= -itemHeight / 2f && step(1)) {
                        dragOffset += itemHeight;
                    }
                    // At a stopped end the wheel does not move past its last item.
                    dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    float middle = getHeight() / 2f;
                    if (event.getY() < middle - itemHeight / 2f) {
                        step(-1);
                    } else if (event.getY() > middle + itemHeight / 2f) {
                        step(1);
                    }
                    performClick();
                }
                dragging = false;
                dragOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
