/*
 * An auto-complete text field that shows a clear icon in the right compound drawable slot while it
 * has focus and holds text, and empties the text when a touch is released over that icon. It
 * listens to its own focus and text changes to switch the icon on and off. Focus changes are
 * passed on to any listener set from outside.
 */
package com.selnotor.cavalier.commonui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnotor.cavalier.commonui.R;

import util.DisplayUtil;

public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView implements TextWatcher,
        View.OnFocusChangeListener {
    private static final int iconSize = DisplayUtil.dp2px(15);
    private Drawable clearIcon;
    /**
     * Kept so that onTextChanged only switches the icon while the field has focus.
     */
    private boolean focused;
    private OnFocusChangeListener focusListener;

    public ClearAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Index 2 is the right drawable. An icon given in the layout is reused as the clear icon;
        // otherwise the library's default icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_clear);
        }
        // setCompoundDrawables draws each drawable at its existing bounds, so the bounds must be
        // set before the icon is first shown. Here they are a square iconSize wide.
        clearIcon.setBounds(0, 0,iconSize, iconSize);
        setClearIconVisible(false);
        // This goes through super because the override below only stores an outside listener.
        // Calling it on this would never register the view itself.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                // The hit area is the strip between the text's right edge and the right padding.
                // For example, width 300, paddingRight 10 and total right padding 40 give 260 < x
                // < 290.
                boolean isNear = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < (getWidth() - getPaddingRight()));
                if (isNear) {
                    // Emptying the text fires onTextChanged, which hides the icon while focused.
                    // The event still goes to super, so normal touch handling continues.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v,hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The listener is only stored here; onFocusChange calls it after updating the icon.
        this.focusListener = l;
    }

    /**
     * 设置清除图标的显示与隐藏, 调用
     * {@link #setCompoundDrawables(android.graphics.drawable.Drawable, android.graphics.drawable.Drawable,
     * android.graphics.drawable.Drawable, android.graphics.drawable.Drawable)} 来对
     * 图标进行更改.
     *
     * @param visible 是否显示清除图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
