/*
 * A row widget with a left label, a title text and an arrow icon, inflated from
 * view_select_card_type_layout and configured in its constructor from XML attributes. Each setter
 * skips a missing view and its own unset value (-1, 0, null or an empty string), so attributes
 * absent from the XML leave the layout's values in place. Clicks on the row go to the inner root
 * layout, the arrow can take a listener of its own, and getText reads the title back.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.selnotor.driver.R;

public class ViewSelectCarType extends RelativeLayout {

    private TextView leftTitleView;
    private TextView titleView;
    private ImageView arrowView;
    private RelativeLayout rootLayout;
    /**
     * Kept for the colour lookup in titleWatcher, which runs outside the constructor.
     */
    private Context context;

    /**
     * On any title text change the hint colour is reset to color_cccccc, replacing whatever
     * setTitleHintColor applied.
     */
    private TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            titleView.setHintTextColor(
                    ContextCompat.getColor(
                            context,
                            R.color.color_cccccc));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * The only constructor takes attributes, so the view is built from XML or with an attribute
     * set.
     */
    public ViewSelectCarType(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_select_card_type_layout, this);
        initViews();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ViewSelectCarType);

        // A default of -1 (0 for the
        // colours, as -1 is opaque white) or a null string makes the setter keep the layout's own.
        setLeftTitle(typedArray.getString(R.styleable.ViewSelectCarType_carTypeLeftTitle));
        setTitleHint(typedArray.getString(R.styleable.ViewSelectCarType_carTypeTitleHint));
        setTitleHintColor(typedArray.getColor(R.styleable.ViewSelectCarType_carTypeTitleHintColor, 0));
        // When a title attribute is given, this setText runs after setTitleHintColor and fires
        // titleWatcher, so the hint colour ends up as color_cccccc.
        setTitle(typedArray.getString(R.styleable.ViewSelectCarType_carTypeTitle));
        setTitleColor(typedArray.getColor(R.styleable.ViewSelectCarType_carTypeTitleColor, 0));
        setTitleSize(typedArray.getDimensionPixelSize(R.styleable.ViewSelectCarType_carTypeTitleSize, -1));
        setArrowIcon(typedArray.getResourceId(R.styleable.ViewSelectCarType_carTypeArrowIcon, -1));

        // Returns the TypedArray to the framework; no attribute may be read after this.
        typedArray.recycle();
    }

    public void setArrowIcon(int resId) {
        if (arrowView != null && resId != -1) {
            arrowView.setImageResource(resId);
        }
    }

    public void setArrowIconVisible(boolean show) {
        if (arrowView != null) {
            arrowView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setTitleSize(int titleSize) {
        if (titleView != null && titleSize != -1) {
            // Pixel units, because getDimensionPixelSize has already converted the dimension; a
            // caller passing an sp number would have it read as pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public void setTitleColor(int titleColor) {
        // Because 0 is the unset value, a fully transparent colour can never be applied through
        // this setter.
        if (titleView != null && titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setTitleHint(String titleHint) {
        if (titleView != null && !TextUtils.isEmpty(titleHint)) {
            titleView.setHint(titleHint);
        }
    }

    public void setTitleHintColor(int titleHintColor) {
        if (titleView != null && titleHintColor != 0) {
            titleView.setHintTextColor(titleHintColor);
        }
    }

    public void setTitle(String title) {
        // A null title is skipped but an empty string is applied and clears the title, unlike
        // setLeftTitle and setTitleHint, which skip empty strings.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setLeftTitle(String leftTitle) {
        if (leftTitleView != null && !TextUtils.isEmpty(leftTitle)) {
            leftTitleView.setText(leftTitle);
        }
    }

    public String getText() {
        // Returns null only when the title view was not found in the layout.
        return titleView != null ? titleView.getText().toString() : null;
    }

    private void initViews() {
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        titleView.addTextChangedListener(titleWatcher);
    }

    /**
     * Overridden so that row taps are handled by rl_root instead of this view; a null listener is
     * ignored, so a listener cannot be removed this way.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (rootLayout != null && listener != null) {
            rootLayout.setOnClickListener(listener);
        }
    }

    /**
     * Attaches the listener to the arrow alone; as with the row, null is ignored.
     */
    public void setOnArrowClickListener(OnClickListener listener) {
        if (arrowView != null && listener != null) {
            arrowView.setOnClickListener(listener);
        }
    }
}
