/*
 * Holds two permission names, external-storage writing and fine location, which getPermissions
 * returns. doGranted does nothing when a permission is granted.
 */
package com.selnotor.driver.module.mission.activity;

public final class ActivityMainGen {

    private String[] mPermissions = {

            "android.permission.WRITE_EXTERNAL_STORAGE",

            "android.permission.ACCESS_FINE_LOCATION",
    };

    public String[] getPermissions() {
        return mPermissions;
    }


    public void doGranted(ActivityMain activity, String permission) {

    }

}
