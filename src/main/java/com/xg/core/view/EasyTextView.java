/*
 * A TextView whose text and background colors for the pressed, disabled and normal states come
 * from XML attributes instead of selector resources. The two-argument constructor reads the
 * attributes, turns each missing color into the marker -2 through getDefaultColorOrNone, and
 * builds a ColorStateList over stateSets. Backgrounds become a tinted plain color or a
 * GradientDrawable with rounded corners and/or a stroke. On Lollipop and later one drawable
 * carries the whole state list; earlier, createStateDrawable assembles one drawable per state.
 */
package com.xg.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import res.R;

/**
 * description: 方便UI切换的TextView
 */

public class EasyTextView extends AppCompatTextView {
    private static boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * Order matters: a state list takes the first matching row, so pressed beats disabled, and the
     * empty last row catches every other state; createColorStateList and createStateDrawable both
     * index by this order.
     */
    private static final int[][] stateSets = {{android.R.attr.state_pressed},
            {-android.R.attr.state_enabled},
            {}};

    /**
     * Instances created in code read no attributes and keep the plain TextView look and gravity.
     */
    public EasyTextView(Context context) {
        super(context);
    }

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.core_EasyTextView);

        //Text
        ColorStateList textColorPressed = attributeArray.getColorStateList(R.styleable.core_EasyTextView_textPressedColor);
        ColorStateList textColorDisabled = attributeArray.getColorStateList(R.styleable.core_EasyTextView_textDisabledColor);
        ColorStateList textColorNormal = attributeArray.getColorStateList(R.styleable.core_EasyTextView_textNormalColor);
        int tColorPressed = getDefaultColorOrNone(textColorPressed);
        int tColorDisabled = getDefaultColorOrNone(textColorDisabled);
        int tColorNormal = getDefaultColorOrNone(textColorNormal);

        //Background
        ColorStateList bgColorPressed = attributeArray.getColorStateList(R.styleable.core_EasyTextView_backgroundPressedColor);
        ColorStateList bgColorDisabled = attributeArray.getColorStateList(R.styleable.core_EasyTextView_backgroundDisabledColor);
        ColorStateList bgColorNormal = attributeArray.getColorStateList(R.styleable.core_EasyTextView_backgroundNormalColor);
        int bColorPressed = getDefaultColorOrNone(bgColorPressed);
        int bColorDisabled = getDefaultColorOrNone(bgColorDisabled);
        int bColorNormal = getDefaultColorOrNone(bgColorNormal);

        //扩充背景
        int bgRadius = attributeArray.getDimensionPixelSize(R.styleable.core_EasyTextView_backgroundRadius, -1);
        int strokeWidth = attributeArray.getDimensionPixelSize(R.styleable.core_EasyTextView_backgroundStrokeWidth, -1);
        Drawable bgDrawable;

        // A background is built only when both the pressed and normal colors are given; a missing
        // disabled color falls back to a fixed default.
        if (bColorPressed != -2 && bColorNormal != -2) {
            setClickable(true);
            int bColorDisabled2 = bColorDisabled == -2 ? 0xffbbbbbb : bColorDisabled;
            ColorStateList colorStateList = createColorStateList(bColorPressed,
                    bColorDisabled2, bColorNormal);

            if (bgRadius > 0 || strokeWidth > 0) {
                // Given the outer check, this holds exactly when a stroke is drawn; the text then
                // takes the border colors, unless text colors set below replace them.
                if (bgRadius <= 0 || strokeWidth > 0) {
                    setTextColor(colorStateList);
                }

                // Example: a radius of 8px with no stroke fills a rounded shape with the state
                // colors, while a 2px stroke with that radius draws only a rounded border, with a
                // transparent fill before Lollipop.
                bgDrawable = isLollipopOrLater ? createGradientDrawable(strokeWidth, bgRadius, colorStateList, false) : createStateDrawable(stateSets, new Drawable[]{createGradientDrawable(strokeWidth, bgRadius, ColorStateList.valueOf(bColorPressed), true),
                        createGradientDrawable(strokeWidth, bgRadius, ColorStateList.valueOf(bColorDisabled2), true),
                        createGradientDrawable(strokeWidth, bgRadius, ColorStateList.valueOf(bColorNormal), true)});
            } else {
                if (isLollipopOrLater) {
                    // Gets the normal color plus the same state list as its tint.
                    TintedColorDrawable colorDrawable = new TintedColorDrawable(bColorNormal);
                    colorDrawable.setTintList(createColorStateList(bColorPressed, bColorDisabled2, bColorNormal));
                    bgDrawable = colorDrawable;
                } else {
                    bgDrawable = createStateDrawable(stateSets, new Drawable[]{new ColorDrawable(bColorPressed), new ColorDrawable(bColorDisabled2), new ColorDrawable(bColorNormal)});
                }

            }
            setBackgroundDrawable(bgDrawable);
        }

        // Text colors follow the same rule, needing both pressed and normal, and override any
        // colors taken from the border above.
        if (tColorPressed != -2 && tColorNormal != -2) {
            int tColorDisabled2 = tColorDisabled == -2 ? 0xffbbbbbb : tColorDisabled;
            ColorStateList colorStateList = createColorStateList(tColorPressed, tColorDisabled2, tColorNormal);
            setTextColor(colorStateList);
            setClickable(true);
        }

        attributeArray.recycle();
    }

    private int getDefaultColorOrNone(ColorStateList colorStateList) {
        // -2 marks an attribute that was not set; otherwise the list's default color is taken, so
        // any state entries inside a given list are dropped.
        return colorStateList == null ? -2 : colorStateList.getDefaultColor();
    }

    private ColorStateList createColorStateList(int... colors) {
        // Colors are passed as pressed, disabled, normal to match the rows of stateSets.
        return colors != null && colors.length != 0 ? new ColorStateList(stateSets, colors) : null;
    }

    @SuppressLint("NewApi")
    private GradientDrawable createGradientDrawable(int strokeWidth, int bgRadius, ColorStateList colorStateList, boolean color) {
        GradientDrawable drawable = new GradientDrawable();

        if (strokeWidth > 0) {
            if (color) {
                drawable.setStroke(strokeWidth, colorStateList.getDefaultColor());
                drawable.setColor(Color.TRANSPARENT);
            } else {
                drawable.setStroke(strokeWidth, colorStateList);
            }
        }

        if (bgRadius > 0) {
            drawable.setCornerRadius(bgRadius);
            if (strokeWidth <= 0) {
                if (color) {
                    drawable.setColor(colorStateList.getDefaultColor());
                } else {
                    drawable.setColor(colorStateList);
                }
            }
        }

        return drawable;
    }

    private StateListDrawable createStateDrawable(int[][] stateSets, Drawable... drawables) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(stateSets[0], drawables[0]);
        listDrawable.addState(stateSets[1], drawables[1]);
        listDrawable.addState(stateSets[2], drawables[2]);
        return listDrawable;
    }

}
