/*
 * Toolbar row built from an inflated layout with a back icon, a title, a right text, a right icon
 * and a split line. The constructors chain down to the three-argument one, which inflates the
 * layout and looks up the children once. The public methods then set text, visibility and click
 * listeners on those children. The title and right text become visible when set, and the back icon
 * can be shown or hidden.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

/**
 * 自定义Toolbar
 */
public class ViewCustomToolBar extends RelativeLayout{
    private ImageView backView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightIconView;
    private View splitView;    //分隔的横线


    public ViewCustomToolBar(Context context) {
        // Chains with null attributes, then with defStyleAttr 0 through the next constructor.
        this(context, null);
    }

    public ViewCustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewCustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_custom_tool_bar_layout, this,true);
        initViews();
    }

    /**
     * 设置左侧返回点击
     */
    public void setBackClick(OnClickListener listener) {
        // A null listener is ignored, so an existing back listener cannot be removed here.
        if (listener != null){
            backView.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * 设置左侧返回点击可见性
     */
    public void setBackIconVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the back icon's space in the layout.
        backView.setVisibility(visible?View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置右侧标题名
     */
    public void setRightTitle(int resId){
        // Makes the right text visible on every call, as setTitle does for the title.
        rightTextView.setText(resId);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightTextClick(OnClickListener rightTextClick){
        // A null listener is ignored here too, so an earlier one stays attached.
        if (rightTextClick != null){
            rightTextView.setOnClickListener(rightTextClick);
        }
    }

    private void initViews(){
        backView = (ImageView)findViewById(R.id.toolbar_back);
        titleView = (TextView)findViewById(R.id.toolbar_title);
        rightTextView = (TextView)findViewById(R.id.toolbar_right_text);
        rightIconView = (ImageView)findViewById(R.id.toolbar_right_icon);
        splitView = findViewById(R.id.view_split);
    }



}
