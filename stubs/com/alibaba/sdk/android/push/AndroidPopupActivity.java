/*
 * Stand-in for the Alibaba cloud push SDK, which no registry serves (Aliyun's own repository, with
 * a native library): the base of the screen a tapped system notification opens.
 *
 * The notice arrives as plain intent extras:
 *   "title"    String, the notification title;
 *   "summary"  String, the notification text;
 *   "extraMap" Bundle of String values, the notice's extra parameters (may be absent).
 * A start that carries none of them is no notice, and onSysNoticeOpened is not called.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that hands the notice it was started with to {@link #onSysNoticeOpened}.
 */
public abstract class AndroidPopupActivity extends Activity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_MAP = "extraMap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null || !(intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_SUMMARY)
                || intent.hasExtra(EXTRA_MAP))) {
            return;
        }
        onSysNoticeOpened(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                extraMap(intent));
    }

    /** The notice's "extraMap" extra as a map (empty when absent); MessageReceiver reads it too. */
    static Map<String, String> extraMap(Intent intent) {
        Map<String, String> extraMap = new HashMap<>();
        Bundle extras = intent.getBundleExtra(EXTRA_MAP);
        if (extras != null) {
            for (String key : extras.keySet()) {
                extraMap.put(key, extras.getString(key));
            }
        }
        return extraMap;
    }

    /** Called from onCreate with the tapped notice's title, text and extra parameters. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
