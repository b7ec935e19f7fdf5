/*
 * Order time panel inflated from time_view. The attribute-set constructor finds the status text,
 * the grab, pickup and finish time and date texts, and their labels and icons. The setters shown
 * only store display flags. Of these, only setShowExpectFinishTime changes a view, by switching
 * the finish label.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.driver.R;

public class TimeView extends FrameLayout {

    private TextView orderStatusText;
    private TextView grabTimeText;
    private TextView grabDateText;
    private TextView pickupTimeLabel;
    private TextView pickTimeText;
    private TextView pickDateText;
    private TextView finishTimeText;
    private TextView finishDateText;
    private TextView finishTimeLabel;
    private ImageView grabTimeImage;
    private ImageView pickTimeImage;
    private ImageView finishTimeImage;

    /**
     * Fixed colors parsed once; greenColor is public and readable from other classes.
     */
    private static final int blueColor = Color.parseColor("#486cdc");
    public static final int greenColor = Color.parseColor("#55c12a");
    private static final int orangeColor = Color.parseColor("#ffa200");
    private static final int darkColor = Color.parseColor("#41444e");
    private static final int grayColor = Color.parseColor("#cccccc");
    /**
     * showDate and showAppointPickupTime start false and showExpectFinishTime starts true; the
     * setters here only record them.
     */
    private boolean showDate;
    private boolean showExpectFinishTime = true;
    private boolean showAppointPickupTime;

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化Layout
        LayoutInflater.from(context).inflate(R.layout.time_view, this);
        // Every field is looked up after this inflate, so the one-argument constructor leaves all
        // of them null.
        orderStatusText = (TextView) findViewById(R.id.text_order_status);

        grabTimeText = (TextView) findViewById(R.id.text_grab_time);
        grabDateText = (TextView) findViewById(R.id.text_grab_date);

        pickupTimeLabel = (TextView) findViewById(R.id.text_label_pickup_time);
        pickTimeText = (TextView) findViewById(R.id.text_pick_time);
        pickDateText = (TextView) findViewById(R.id.text_pick_date);
        finishTimeText = (TextView) findViewById(R.id.text_finish_time);
        finishDateText = (TextView) findViewById(R.id.text_finish_date);
        finishTimeLabel = (TextView) findViewById(R.id.text_label_finish_time);

        grabTimeImage = (ImageView) findViewById(R.id.image_grab_time);
        pickTimeImage = (ImageView) findViewById(R.id.image_pick_time);
        finishTimeImage = (ImageView) findViewById(R.id.image_finish_time);
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setShowExpectFinishTime(boolean showExpectFinishTime) {
        this.showExpectFinishTime = showExpectFinishTime;
        // Passing false switches the label to time_real_finish_label; passing true later does not
        // restore the earlier label text.
        if (!showExpectFinishTime) {
            finishTimeLabel.setText(R.string.time_real_finish_label);
        }
    }

    public void setShowAppointPickupTime(boolean showAppointPickupTime) {
        this.showAppointPickupTime = showAppointPickupTime;
    }
}
