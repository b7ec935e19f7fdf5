/*
 * Shows a two-step identification header whose highlighting depends on a status value. The
 * attribute-set constructor inflates the layout and finds the two labels and the two step markers.
 * It then applies the identyStatus attribute through setStatus, which can also be called later to
 * switch the display.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

public class IdentyView extends FrameLayout {

    private ViewGroup topArea;
    private TextView personalText;
    private TextView carText;
    private TextView oneStepText;
    private TextView oneTwoText;

    private static final int backgroundColor = Color.parseColor("#fbfbfb");

    public IdentyView(Context context) {
        super(context);
    }

    public IdentyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_identification, this);
        topArea = (ViewGroup) findViewById(R.id.layout_top_area);
        personalText = (TextView) findViewById(R.id.identy_personal);
        carText = (TextView) findViewById(R.id.identy_car);
        oneStepText = (TextView) findViewById(R.id.identification_one_step);
        oneTwoText = (TextView) findViewById(R.id.identification_one_two);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IdentyView);
        // When the attribute is absent, the status defaults to 1.
        int status = ta.getInteger(R.styleable.IdentyView_identyStatus, 1);
        setStatus(status);
        ta.recycle();
    }

    /**
     * Status 1 gives the personal label color_2d2d2d and the car label color_b2b2b2, with
     * bg_identy_two on the first marker and bg_identy_first on the second. Any other value, e.g. 0
     * or 2, swaps both the colors and the backgrounds. The Integer is unboxed for the comparison,
     * so it must not be null.
     */
    public void setStatus(Integer status) {
        if (status == 1) {
            personalText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2d2d2d));
            carText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_b2b2b2));
            oneStepText.setBackgroundResource(R.drawable.bg_identy_two);
            oneTwoText.setBackgroundResource(R.drawable.bg_identy_first);
        } else {
            personalText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_b2b2b2));
            carText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2d2d2d));
            oneStepText.setBackgroundResource(R.drawable.bg_identy_first);
            oneTwoText.setBackgroundResource(R.drawable.bg_identy_two);
        }
    }


}
