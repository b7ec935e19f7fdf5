package com.selnotor.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.mission.activity.ActivityFinishedMissionList;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivityMapMission;
import com.selnotor.driver.module.mission.activity.ActivityMissionDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.login.LoginManager;
import backend.Stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: current mission, check-in, empty state, history, detail and the update prompt. */
public class MissionTest extends AppTest {

    private static int phoneNo = 100;

    /** A new rider, logged in; returns the phone. */
    private static String login() {
        String phone = "13700000" + (phoneNo++);
        backend.addAccount(phone, "abc123");
        String token = backend.issueToken(phone);
        LoginManager.getInstance().saveLogin(token, phone, "abc123");
        CavalierApplication.setToken(token);
        grantPermissions();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        return phone;
    }

    private static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noMissionShowsEmptyPage() {
        login();
        ActivityMain main = start(ActivityMain.class);
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.empty_mission_list));
        assertEquals("暂无任务", text(root, R.id.tv_common_empty_tip));
    }

    /** Drags a finger down the view by dy pixels (negative: up) and lets go. */
    private static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 50 : view.getHeight() - 50;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void pullDownOnEmptyPageReloads() {
        String phone = login();
        ActivityMain main = start(ActivityMain.class);
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.empty_mission_list));
        backend.setCurrentMission(phone, 1000,
                new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92));
        drag(root.findViewById(R.id.swipe_to_load_layout), 400);
        waitFor(() -> shown(root, R.id.scrollview));
        assertEquals("鲜果便利店", text(root, R.id.tv_pick_address));
    }

    @Test
    public void historyPagesOnPullUp() {
        String phone = login();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 12; i++) {
            backend.addFinishedMission(phone, now - i * 60000L, 100,
                    new Stop("店" + i, "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                    new Stop("客" + i, "海岸城3栋", "王女士", "13911112222", 22.51, 113.93));
        }
        ActivityFinishedMissionList history = start(ActivityFinishedMissionList.class);
        View root = history.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 500);
            idle();
        }
        drag(root.findViewById(R.id.swipe_to_load_layout), -400);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void checkInAtPickupThenLeave() {
        String phone = login();
        long now = System.currentTimeMillis();
        backend.setCurrentMission(phone, 1000,
                new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92).window(now, now + 3600000L));
        ActivityMain main = start(ActivityMain.class);
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.scrollview));
        assertEquals("鲜果便利店", text(root, R.id.tv_pick_address));
        assertTrue(shown(root, R.id.btn_arrive));
        root.findViewById(R.id.btn_arrive).performClick();
        waitFor(() -> shown(root, R.id.btn_leave));
        assertTrue(backend.snapshot(phone).toString().contains("\"hasArrived\":true"));
        root.findViewById(R.id.btn_leave).performClick();
        waitFor(() -> !shown(root, R.id.btn_leave) && text(root, R.id.tv_mission_status).equals("配送中"));
        RecyclerView list = root.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.btn_arrive).isShown());
    }

    @Test
    public void gpsOffPromptsUntilTurnedOn() {
        login();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityMain main = start(ActivityMain.class);
        Dialog gps = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.text_dialog_title);
            if (title != null && title.getText().toString().contains("定位")) {
                gps = d;
            }
        }
        assertNotNull(gps);
        assertTrue(gps.isShowing());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED"));
        idle();
        assertTrue(!gps.isShowing());
    }

    @Test
    public void locateOpensMapOfPickup() {
        String phone = login();
        backend.setCurrentMission(phone, 1000,
                new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92));
        ActivityMain main = start(ActivityMain.class);
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.scrollview));
        root.findViewById(R.id.locate).performClick();
        Intent next = nextStarted(main);
        assertEquals(ActivityMapMission.class.getName(), next.getComponent().getClassName());
        assertEquals(22.54, next.getDoubleExtra("lat", 0), 1e-9);
        ActivityMapMission map = start(ActivityMapMission.class, next);
        assertTrue(map.findViewById(R.id.txNavigation).isShown());
    }

    @Test
    public void historyListsFinishedMissionsAndOpensDetail() {
        String phone = login();
        long now = System.currentTimeMillis();
        String taskNo = backend.addFinishedMission(phone, now, 500,
                new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("王女士", "海岸城3栋", "王女士", "13911112222", 22.51, 113.93));
        ActivityFinishedMissionList history = start(ActivityFinishedMissionList.class);
        View root = history.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(taskNo, text(list.getChildAt(0), R.id.order_id));
        assertEquals("已完成", text(list.getChildAt(0), R.id.order_status));
        list.getChildAt(0).performClick();
        Intent next = nextStarted(history);
        assertEquals(ActivityMissionDetail.class.getName(), next.getComponent().getClassName());
        ActivityMissionDetail detail = start(ActivityMissionDetail.class, next);
        View droot = detail.getWindow().getDecorView();
        waitFor(() -> text(droot, R.id.tv_mission_id).equals(taskNo));
        assertEquals("已完成", text(droot, R.id.tv_mission_status));
        RecyclerView receivers = droot.findViewById(R.id.recyclerview);
        waitFor(() -> receivers.getChildCount() == 1);
        assertEquals("王女士", text(receivers.getChildAt(0), R.id.tv_song_address));
    }

    @Test
    public void newerVersionPromptsAndDownloads() {
        login();
        backend.setAppVersion("9.9.9", "1.0.0", "修复了一些问题");
        ActivityMain main = start(ActivityMain.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && "修复了一些问题".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(main.getExternalFilesDir(null), "xinguang/tobobo_driver/cache/toubobo.apk");
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return apk.length() > 0 && !d.isShowing();
        });
        assertNotNull(apk);
        backend.setAppVersion("1.0.0");
    }
}
