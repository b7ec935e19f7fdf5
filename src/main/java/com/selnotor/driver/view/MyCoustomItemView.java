/*
 * Two-text row view: it inflates a layout holding a title and a content TextView into itself and
 * styles both from XML attributes. The two attribute constructors run initAttrs, which inflates,
 * finds the views and applies text, color, size, margins and a center view's visibility. The
 * public setters later change only the text, the line limit or that visibility. The context-only
 * constructor skips initAttrs and leaves both TextView fields null, so the setters need an
 * instance built with one of the other two constructors.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

import util.DisplayUtil;

public class MyCoustomItemView extends LinearLayout {

    private TextView titleText;
    private TextView contentText;

    public MyCoustomItemView(Context context) {
        super(context);
    }

    public MyCoustomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public MyCoustomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context,AttributeSet attrs)  {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.my_coustom_item_view, this, true);
        titleText = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);

        // Any attribute missing from the XML falls back to the default given in its getter below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.myCoustomItemView);


        if (a != null) {
            String title = a.getString(R.styleable.myCoustomItemView_itemTitle);
            if (title != null){
                titleText.setText(title);
            }
            int titleColor = a.getColor(R.styleable.myCoustomItemView_itemTitleColor, 0xff333333);
            titleText.setTextColor(titleColor);
            // getDimension yields pixels while setTextSize(float) takes sp units, hence the
            // DisplayUtil.px2sp call on the value; the default is 15dp expressed in pixels.
            float titleSize = a.getDimension(R.styleable.myCoustomItemView_itemTitleSize, DisplayUtil.dp2px(context, 15f));
            titleText.setTextSize(DisplayUtil.px2sp(context,titleSize));

            // The left margin is applied in both branches below; only a nonzero itemTitleWidth
            // also fixes the title's width, otherwise the width from the layout file stays.
            float titleMarginLeft = a.getDimension(R.styleable.myCoustomItemView_itemTitleMarginLeft,DisplayUtil.dp2px(context,15f));
            float titleWidth = a.getDimension(R.styleable.myCoustomItemView_itemTitleWidth,0f);

            if (titleWidth != 0f){
                // The title's direct parent in the inflated layout must be a LinearLayout, or this
                // cast throws ClassCastException; the int casts drop fractional pixels.
                LayoutParams lp = (LayoutParams) titleText.getLayoutParams();
                lp.setMargins((int)titleMarginLeft,0,0,0);
                lp.width = (int)titleWidth;
                titleText.setLayoutParams(lp);
            }else {
                LayoutParams lp = (LayoutParams) titleText.getLayoutParams();
                lp.setMargins((int)titleMarginLeft,0,0,0);
                titleText.setLayoutParams(lp);
            }

            // A zero right margin, including the absent default, leaves the content's layout
            // parameters untouched.
            float contentMarginRight = a.getDimension(R.styleable.myCoustomItemView_itemContentMarginRight,0);
            if (contentMarginRight != 0f){
                LayoutParams lp = (LayoutParams) contentText.getLayoutParams();
                lp.setMargins(0,0,(int)contentMarginRight,0);
                contentText.setLayoutParams(lp);
            }

            // itemShowCenter only switches the center view between VISIBLE and GONE; GONE also
            // frees its space in the row.
            boolean isToRight = a.getBoolean(R.styleable.myCoustomItemView_itemShowCenter,false);
            if(isToRight){
                findViewById(R.id.center).setVisibility(VISIBLE);
            }else {
                findViewById(R.id.center).setVisibility(GONE);
            }
            String content = a.getString(R.styleable.myCoustomItemView_itemContent);
            if (content != null)
                contentText.setText(content);
            // Unlike the title, the content's default color comes from the blacktext color
            // resource.
            int contentColor = a.getColor(R.styleable.myCoustomItemView_itemContentColor, getResources().getColor(R.color.blacktext));
            contentText.setTextColor(contentColor);
            float contentSize = a.getDimension(R.styleable.myCoustomItemView_itemContentSize, DisplayUtil.dp2px(context, 15f));
            contentText.setTextSize(DisplayUtil.px2sp(context,contentSize));
            // Recycled only after the last attribute read; the array must not be used after this.
            a.recycle();
        }

    }

    /**
     * Both overloads replace the content text; the SpannableString one keeps its spans.
     */
    public void setRightTv(String text) {
        contentText.setText(text);
    }
    public void setRightTv(SpannableString spannableString) {
        contentText.setText(spannableString);
    }

    public void setLeftTv(String text) {
        titleText.setText(text);
    }

    /**
     * Exposes the content TextView itself, so callers can style it beyond these setters.
     */
    public TextView getContentView(){
        return contentText;
    }


    /**
     * Same switch as the itemShowCenter attribute, for changing it at runtime; the center view is
     * looked up again on each call.
     */
    public void setToRight(boolean isToRight){
        if(isToRight){
            findViewById(R.id.center).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.center).setVisibility(GONE);
        }
    }

    /**
     * Limits only the content text's lines; the title is not affected.
     */
    public void setMaxLine(int line){
        contentText.setMaxLines(line);
    }

}
