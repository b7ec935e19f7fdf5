/*
 * Keeps strong references to the live activities in a list guarded by the class lock. Every add
 * has to be matched by a remove when the activity is destroyed.
 */
package com.selnotor.cavalier.commonui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first. Activities add themselves when created and remove
 * themselves when destroyed.
 */
public final class ActivityStackManager {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static synchronized void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Finishes every live activity, newest first. */
    public static synchronized void finishAll() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // finish only schedules destruction, so no remove runs during the loop; clearing here
        // turns those later removes into no-ops.
        ACTIVITIES.clear();
    }
}
