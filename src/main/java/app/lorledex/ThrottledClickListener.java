/*
 * Base click listener that forwards a click to onThrottledClick only if more than 1000 ms have
 * passed since the last forwarded click. Ignored clicks do not reset the timer.
 */
package app.lorledex;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);
}
