/*
 * Handles a tapped system notification through the push library's popup-activity callback. The
 * "params" extra is parsed as JSON into EventReloadUnPickMissionList. If parsing succeeds, the
 * screen opens ActivityMain at a tab index for a logged-in user, or ActivityLogin otherwise. It
 * then finishes in every case.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.JsonParseException;
import com.selnotor.driver.eventbus.EventReloadUnPickMissionList;
import com.selnotor.driver.module.account.activity.ActivityLogin;

import app.util.GsonUtils;

import user.UserManager;

import java.util.Map;

public class ActivityNotification extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Defaults to empty, so a null map or a missing key skips parsing and the screen just
        // closes.
        String params = "";
        if(extraMap != null && extraMap.containsKey("params")){
            params = extraMap.get("params");
        }

        EventReloadUnPickMissionList model = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                model = GsonUtils.fromJson(params, EventReloadUnPickMissionList.class);
            } catch (JsonParseException unparsable) {
                // Left null: the screen only closes.
            }
        }

        if (model != null) {
            Log.d("helo", "Receive XiaoMi notification, title: " + title + ", content: " + summary
                    + ", extraMap: " + extraMap);
            if(UserManager.getInstance().isLogin()){
                Intent intent = new Intent(this,ActivityMain.class);
                // The literal comes first, so a null taskOperateType selects index 2; only "NEW"
                // selects index 0.
                if ("NEW".equals(model.taskOperateType)){
                    intent.putExtra("index",0);
                }else {
                    intent.putExtra("index",2);
                }
                this.startActivity(intent);
            } else {
                this.startActivity(new Intent(this,ActivityLogin.class));
            }

        }

        // Runs whether or not a screen was started, so this activity never stays open.
        finish();
    }
}
