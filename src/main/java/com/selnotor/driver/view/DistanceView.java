/*
 * Shows the pickup and delivery distances in a layout inflated into this frame. All background
 * changes go to an inner area rather than to the frame. The attribute-set constructor inflates the
 * layout and looks up the area and the two texts. It then chooses the background from the XML
 * attributes through the redirected setters.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

public class DistanceView extends FrameLayout {

    private ViewGroup areaLayout;
    private TextView pickupDistanceText;
    private TextView deliveryDistanceText;
    private static final int backgroundColor = Color.parseColor("#fbfbfb");

    public DistanceView(Context context) {
        super(context);
    }

    public DistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.distance_view, this);
        areaLayout = (ViewGroup) findViewById(R.id.layout_distance_area);
        pickupDistanceText = (TextView) findViewById(R.id.text_distance_store);
        deliveryDistanceText = (TextView) findViewById(R.id.text_distance_receiver);

        // A drawable wins over a color, and with
        // neither the background_distance resource is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DistanceView);
        // getDrawable and getColorStateList return null when their attribute is absent, which
        // drives the three branches below.
        Drawable background = ta.getDrawable(R.styleable.DistanceView_distanceBackground);
        ColorStateList solidColor = ta.getColorStateList(R.styleable.DistanceView_distanceSolidColor);
        if (background == null && solidColor == null) {
            // Goes through the overridden setBackground, so the default drawable lands on
            // areaLayout.
            setBackground(ContextCompat.getDrawable(context, R.drawable.background_distance));
        } else if (background != null){
            setBackground(background);
        } else {
            // Only the list's default color is used; colors for other states are dropped.
            setBackgroundColor(solidColor.getDefaultColor());
        }
        ta.recycle();
    }

    /**
     * Takes a drawable resource id; -1 leaves the current background in place.
     */
    public void setBackground(@DrawableRes int backgroundRes) {
        if (backgroundRes != -1) {
            areaLayout.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Applies to areaLayout only and never calls super. A null drawable is ignored, and so is one
     * set by the frame's own constructor, before areaLayout exists.
     */
    @Override @SuppressWarnings("deprecation")
    public void setBackground(Drawable background) {
        if (background != null && areaLayout != null) {
            ViewCompat.setBackground(areaLayout,background);
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        areaLayout.setBackgroundColor(color);
    }

    public void setPickupDistance(String distanceInKM) {
        // Appends km to the text as given, e.g. "3.5" shows as 3.5km; a null argument shows as
        // nullkm.
        pickupDistanceText.setText(String.format("%skm",distanceInKM));
    }

    public void setDeliveryDistance(String distanceInKM) {
        // Uses the same %skm format as setPickupDistance.
        deliveryDistanceText.setText(String.format("%skm",distanceInKM));
    }
}
