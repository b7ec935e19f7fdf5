/*
 * Stacks two marker images in one frame. The pickup marker is pinned bottom-center, and the
 * delivery marker, added second and so drawn on top, sits at the top-start corner.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MarkerView extends FrameLayout{
    public MarkerView(Context context,@DrawableRes int pickMarker, @DrawableRes int deliveryMarker) {
        super(context);

        Drawable deliveryDrawable = ContextCompat.getDrawable(context, deliveryMarker);
        Drawable pickDrawable = ContextCompat.getDrawable(context, pickMarker);

        ImageView pickMarkerImage = new ImageView(context);
        pickMarkerImage.setImageDrawable(pickDrawable);

        LayoutParams pickLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pickLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        pickMarkerImage.setLayoutParams(pickLayoutParams);

        ImageView deliveryMarkerImage = new ImageView(context);
        deliveryMarkerImage.setImageDrawable(deliveryDrawable);

        LayoutParams deliveryMarkerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // FrameLayout counts this margin when it measures. With a 40px pickup icon and a 60px
        // delivery icon, a wrapping frame is 80px tall, so the delivery icon spans the pickup
        // icon's top 20px vertically. An intrinsic height of -1 gives 0.
        deliveryMarkerParams.bottomMargin = pickDrawable.getIntrinsicHeight() / 2;
        deliveryMarkerImage.setLayoutParams(deliveryMarkerParams);


        addView(pickMarkerImage);
        addView(deliveryMarkerImage);
    }
}
