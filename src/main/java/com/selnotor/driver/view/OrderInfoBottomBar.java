/*
 * Bottom bar for order details. The attribute-set constructor inflates order_info_bottom_bar into
 * the frame and keeps references to its fee texts, divider and button views.
 */
package com.selnotor.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

import app.lorledex.ThrottledClickListener;

@SuppressLint("DefaultLocale")
public class OrderInfoBottomBar extends FrameLayout {


    private TextView incomeText;// 收益
    private TextView deliveryFeeText;// 配送费
    private TextView tipFeeText;// 小费
    private TextView overFeeText;// 超时
    private View divider;
    private View buttonBackground;
    private TextView buttonText;

    public OrderInfoBottomBar(Context context) {
        super(context);
    }


    public OrderInfoBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.order_info_bottom_bar, this);
        incomeText = (TextView) findViewById(R.id.text_income);
        deliveryFeeText = (TextView) findViewById(R.id.text_delivery_fee);
        tipFeeText = (TextView) findViewById(R.id.text_tip_fee);
        overFeeText = (TextView) findViewById(R.id.text_over_fee);
        divider = findViewById(R.id.divider);
        buttonBackground = findViewById(R.id.btn_background);
        buttonText = (TextView) findViewById(R.id.btn_text);
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it. Only a
     * ThrottledClickListener, which must be a View.OnClickListener, is sent to the button
     * background; a plain OnClickListener still attaches to the frame itself. buttonBackground is
     * set only by the attribute-set constructor.
     */
    public void setOnClickListener(ThrottledClickListener listener){
        buttonBackground.setOnClickListener(listener);
    }

}
