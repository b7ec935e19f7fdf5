/*
 * An EditText that can draw its hint at its own pixel size, read from a layout attribute. It also
 * places the cursor after any text set through setNormalText.
 */
package com.selnotor.cavalier.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.selnotor.cavalier.commonui.R;

public class NormalEditText extends AppCompatEditText {
    public NormalEditText(Context context) {
        super(context);
    }

    public NormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attribute, so a view built from code keeps the hint at
        // the normal text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalEditText);
        int textSizeHint = typedArray.getDimensionPixelSize(R.styleable.NormalEditText_text_size_hint, -1);
        setTextSizeHint(textSizeHint);
        typedArray.recycle();
    }

    /**
     * 设置Hint的字体大小  -1:不指定字体大小 其它：指定字体大小
     */
    private void setTextSizeHint(int textSize) {
        if (-1 != textSize && getHint() != null) {
            SpannableString spannableString = new SpannableString(getHint());
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize, false);
            // The span covers the whole hint. Because dip is false, the size is taken as pixels,
            // which is what getDimensionPixelSize returned.
            spannableString.setSpan(textSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannedString spannedString = new SpannedString(spannableString);
            setHint(spannedString);
        }
    }

    public void setNormalText(CharSequence text) {
        setText(text);
        // This is skipped when setText leaves the field empty, so the selection is only moved when
        // there is text.
        if (!TextUtils.isEmpty(getText())) {
            setSelection(getText().length());
        }
    }
}
