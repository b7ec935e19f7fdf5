/*
 * Links permission grants to ActivitySplash. doGranted calls allGranted, which calls navigateNext,
 * only for the single permission string it matches; any other string does nothing. getPermissions
 * returns the array field itself, so a change by a caller changes this object's array.
 */
package com.selnotor.driver.module.mission.activity;

public final class ActivitySplashGen {

    private String mPermissions[] = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE"};

    public void doGranted(ActivitySplash t, String permission) {
        switch (permission) {
            case "me.boqin.permission":
                allGranted(t);
                break;
        }
    }

    public void allGranted(ActivitySplash t) {
        t.navigateNext();
    }

    public String[] getPermissions() {
        return mPermissions;
    }

}
