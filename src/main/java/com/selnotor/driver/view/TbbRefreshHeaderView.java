/*
 * Refresh header that plays a frame animation while refreshing or loading and stops it when
 * loading stops; pull, complete and reset do nothing.
 */
package com.selnotor.driver.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnotor.common.swipe_pull_load.swipetoloadlayout.RefreshTrigger;
import com.selnotor.common.swipe_pull_load.swipetoloadlayout.SwipeTrigger;
import com.selnotor.driver.R;

public class TbbRefreshHeaderView extends RelativeLayout implements RefreshTrigger, SwipeTrigger {
    private AnimationDrawable refreshAnimation;

    public TbbRefreshHeaderView(Context context) {
        super(context);
    }

    public TbbRefreshHeaderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TbbRefreshHeaderView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView refreshImage = (ImageView) findViewById(R.id.ivRefresh);
        // The ivRefresh background must be an AnimationDrawable or this cast fails. The triggers
        // below rely on refreshAnimation being set here, after inflation.
        refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
    }

    @Override
    public void onRefreshStart() {
        // Refresh start and loading start each call start only when the animation is not already
        // running.
        if (!refreshAnimation.isRunning()) {
            refreshAnimation.start();
        }
    }

    @Override
    public void onPull(int distance, boolean refreshMode, boolean refreshPre) {

    }

    @Override
    public void onLoadingStart() {
        if (!refreshAnimation.isRunning()) {
            refreshAnimation.start();
        }
    }

    @Override
    public void onLoadingStop() {
        // Stops without checking, whichever trigger started the animation.
        refreshAnimation.stop();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {

    }
}
