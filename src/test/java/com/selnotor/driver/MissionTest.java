/*
 * Exercises the rider's screens end to end against the backend. login() registers a fresh account,
 * saves its login and enables a GPS provider with a fix near the shop; tests then start activities
 * and act on their views. Missions are set on the backend and the screens load them over the
 * network, so most checks wait for a view to appear instead of asserting at once. Dialogs, toasts
 * and started intents are read through Robolectric shadows, and map markers and camera bounds
 * through reflection on the map object. Each test uses its own phone, so missions from one test
 * never show up in another.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.selnotor.OrderInfo;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.login.LoginManager;
import app.util.XgLocationManager;
import backend.Stop;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (tabs, update, GPS, logout), the current mission, history, detail and maps. */
public class MissionTest extends AppTest {

    /**
     * Static counter appended to the prefix, so every login() creates an account no earlier test
     * used.
     */
    private static int phoneNo = 1000;

    /** A new rider, logged in, GPS on with a fix near the shop; returns the phone. */
    private static String login() {
        String phone = "1390001" + (phoneNo++);
        backend.addAccount(phone, "abc123");
        String token = backend.issueToken(phone);
        // Both the stored login and the in-memory token are set, so screens act as if the rider
        // had logged in.
        LoginManager.getInstance().saveLogin(token, phone, "abc123");
        CavalierApplication.setToken(token);
        grantPermissions();
        // GPS is enabled here, so the main screen's location prompt stays away unless a test turns
        // it off.
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, true);
        Location fix = new Location(GPS_PROVIDER);
        // The fix sits 0.01° north and 0.01° east of the shop.
        fix.setLatitude(22.55);
        fix.setLongitude(113.96);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps()).simulateLocation(fix);
        return phone;
    }

    private static LocationManager gps() { return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE); }

    private static Stop shop() { return new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95); }

    private static Stop customer() { return new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92); }

    private static View root(Activity a) { return a.getWindow().getDecorView(); }

    /**
     * isShown is false when the view or any ancestor is hidden, so this tells which tab or page is
     * actually on screen.
     */
    private static boolean shown(View root, int id) { View v = root.findViewById(id); return v != null && v.isShown(); }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /**
     * idle after the click lets the work the click posts run before the test checks the result.
     */
    private static void click(View root, int id) { onScreen(root.findViewById(id)).performClick(); idle(); }

    /**
     * Throws NullPointerException when nothing was started, which fails the calling test.
     */
    private static String started(Activity a) { return nextStarted(a).getComponent().getClassName(); }

    /** A private field of the AMap stand-in (its markers, camera), which keeps them without getters. */
    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not at its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Rethrown as AssertionError so callers need no throws clause and the test fails with
            // the cause attached.
            throw new AssertionError(e);
        }
    }

    /** The shown dialog whose message is the text, or null. */
    private static AlertDialog dialogWith(String message) {
        // Only showing AlertDialogs count; String.valueOf turns a null message into text rather
        // than throwing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Confirms the call dialog showing the phone; the dialer opens with it. */
    private static void confirmCall(Activity activity, String phone) {
        // Fails with NullPointerException when no shown dialog carries this phone as its message.
        dialogWith(phone).getButton(BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** Drags a finger down the view by dy pixels (negative: up) and lets go. */
    private static void drag(View view, float dy) {
        // Every event uses t as its down time, and event times step by 10 ms from it.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A downward drag starts 50 px below the top and an upward one 50 px above the bottom,
        // leaving room for the whole move.
        float y = dy > 0 ? 50 : view.getHeight() - 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each: with dy 400 starting at y 50 the finger passes 90, 130 and so
        // on up to 450.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts 120 ms after going down, at the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void tabsSwitchAndExitLogsOut() throws Exception {
        String phone = login();
        ActivityMain main = start(ActivityMain.class);
        View root = root(main);
        // An account with no mission lands on the empty mission list.
        waitFor(() -> shown(root, R.id.empty_mission_list));
        // the app's root screen: no back link, and a second start brings this one back
        assertFalse(shown(root, R.id.titlebar_back));
        // launchMode comes from the manifest entry of ActivityMain.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
                .getActivityInfo(new ComponentName(app(), ActivityMain.class), 0).launchMode);
        ViewGroup bar = root.findViewById(R.id.bottomBar);
        // Child 1 of the bottom bar shows the account page with the phone, and child 0 the mission
        // list.
        bar.getChildAt(1).performClick();
        waitFor(() -> shown(root, R.id.tv_phone) && text(root, R.id.tv_phone).equals(phone));
        assertFalse(shown(root, R.id.empty_mission_list));
        bar.getChildAt(0).performClick();
        idle();
        assertTrue(shown(root, R.id.empty_mission_list) && !shown(root, R.id.tv_phone));

        bar.getChildAt(1).performClick();
        idle();
        click(root, R.id.exit_login);
        // The right button of the confirmation dialog confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertEquals(ActivityLogin.class.getName(), started(main));
        // Logging out clears the stored login.
        assertFalse(LoginManager.getInstance().hasLastLogin());
        // Clicking a tab on the finishing activity must not throw.
        bar.getChildAt(0).performClick();
    }

    @Test
    public void updatePromptOnlyForNewerVersionForcedBelowMinimum() {
        login();
        try {
            // The same current and latest version must show no prompt.
            backend.setAppVersion("1.0.0", "1.0.0", "同版本");
            ActivityMain same = start(ActivityMain.class);
            waitFor(() -> shown(root(same), R.id.empty_mission_list));
            // Keeps idling for 500 ms so a late version check would have had time to show its
            // dialog.
            for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
                idle();
            }
            assertNull(dialogWith("同版本"));

            // A newer version whose minimum the app meets is offered as optional, with a cancel
            // button.
            backend.setAppVersion("9.9.9", "1.0.0", "修复了一些问题");
            start(ActivityMain.class);
            waitFor(() -> dialogWith("修复了一些问题") != null);
            assertTrue(dialogWith("修复了一些问题").getButton(BUTTON_NEGATIVE).isShown());

            // A minimum above the app's version forces the update: no cancel button is shown.
            backend.setAppVersion("9.9.9", "9.0.0", "必须更新");
            start(ActivityMain.class);
            waitFor(() -> dialogWith("必须更新") != null);
            assertFalse(dialogWith("必须更新").getButton(BUTTON_NEGATIVE).isShown());
        } finally {
            // Reset so later tests see no update prompt.
            backend.setAppVersion("1.0.0");
        }
    }

    @Test
    public void gpsOffPromptsUntilTurnedOn() {
        login();
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, false);
        ActivityMain main = start(ActivityMain.class);
        Dialog prompt = null;
        // The last shown dialog that has a title view is taken as the location prompt.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompt = d.findViewById(R.id.text_dialog_title) != null ? d : prompt;
        }
        assertEquals("定位服务未开启", text(prompt.getWindow().getDecorView(), R.id.text_dialog_title));
        assertTrue(prompt.isShowing());
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, true);
        // The providers-changed broadcast makes the screen check again and dismiss the prompt.
        main.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void noMissionShowsEmptyPageAndPullReloads() {
        String phone = login();
        View root = root(start(ActivityMain.class));
        waitFor(() -> shown(root, R.id.empty_mission_list));
        assertEquals("暂无任务", text(root, R.id.tv_common_empty_tip));
        assertFalse(shown(root, R.id.scrollview));
        // The mission is added only on the server; the page shows it only after a pull.
        backend.setCurrentMission(phone, 1000, shop(), customer());
        // Dragging the swipe layout down 400 px triggers the refresh.
        drag(root.findViewById(R.id.swipe_to_load_layout), 400);
        waitFor(() -> shown(root, R.id.scrollview));
        assertEquals("鲜果便利店", text(root, R.id.tv_pick_address));
    }

    @Test
    public void pushedNewTaskReloadsAndCancelOpensDetail() {
        String phone = login();
        ActivityMain main = start(ActivityMain.class);
        View root = root(main);
        waitFor(() -> shown(root, R.id.empty_mission_list));
        String taskNo = backend.setCurrentMission(phone, 1000, shop(), customer());
        // push (AppTest) delivers the notice as the long link would.
        push("{\"taskNo\":\"" + taskNo + "\",\"taskOperateType\":\"NEW\"}");
        waitFor(() -> shown(root, R.id.scrollview));
        assertEquals(taskNo, text(root, R.id.tv_mission_id));
        // A NEW notice only reloads the mission; no activity is started.
        assertNull(nextStarted(main));
        push("{\"taskNo\":\"" + taskNo + "\",\"taskOperateType\":\"CANCEL\"}");
        // A CANCEL notice for the task opens its detail screen.
        Intent detail = nextStarted(main);
        assertEquals(ActivityMissionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(taskNo, detail.getStringExtra("mission_task_no"));
    }

    @Test
    public void checkInsThroughPickupAndReceiverFinishMission() {
        String phone = login();
        long now = System.currentTimeMillis();
        // The customer's time window runs from now to one hour later, 3,600,000 ms.
        String taskNo = backend.setCurrentMission(phone, 1000, shop(), customer().window(now, now + 3600000L));
        ActivityMain main = start(ActivityMain.class);
        View root = root(main);
        waitFor(() -> shown(root, R.id.scrollview));
        assertEquals(taskNo, text(root, R.id.tv_mission_id));
        assertEquals("广东省深圳市南山区科苑路15号", text(root, R.id.tv_pick_address_detail));
        assertEquals("李店长 075586001234", text(root, R.id.pick_contact));
        RecyclerView list = root.findViewById(R.id.recyclerview);
        assertEquals("陈小姐", text(list.getChildAt(0), R.id.tv_song_address));
        // The receiver's arrive button stays hidden until the pickup is done.
        assertFalse(list.getChildAt(0).findViewById(R.id.btn_arrive).isShown());

        click(root, R.id.btn_arrive);
        waitFor(() -> shown(root, R.id.btn_leave));
        // The arrival is recorded on the server's mission.
        assertTrue(backend.snapshot(phone).toString().contains("\"hasArrived\":true"));
        click(root, R.id.btn_leave);
        // After leaving the shop the leave button hides and the mission status changes.
        waitFor(() -> !shown(root, R.id.btn_leave) && text(root, R.id.tv_mission_status).equals("配送中"));
        waitFor(() -> list.getChildAt(0).findViewById(R.id.btn_arrive).isShown());
        list.getChildAt(0).findViewById(R.id.btn_arrive).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.btn_leave).isShown());
        assertNull(nextStarted(main));
        // Leaving the last receiver completes the mission.
        list.getChildAt(0).findViewById(R.id.btn_leave).performClick();
        // A one-element array lets the lambda hand the started intent out of the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(main)) != null);
        assertEquals(ActivityMissionDetail.class.getName(), next[0].getComponent().getClassName());
        assertEquals(taskNo, next[0].getStringExtra("mission_task_no"));
        // Once completed the server has no current mission and the page is empty again.
        assertNull(backend.currentMission(phone));
        assertTrue(shown(root, R.id.empty_mission_list));
    }

    @Test
    public void checkInWithoutFixOrTwiceIsRefused() {
        String phone = login();
        backend.setCurrentMission(phone, 1000, shop(), customer());
        View root = root(start(ActivityMain.class));
        waitFor(() -> shown(root, R.id.btn_arrive));
        Location fix = gps().getLastKnownLocation(GPS_PROVIDER);
        // Without a last known location the check-in gets no fix.
        shadowOf(gps()).setLastKnownLocation(GPS_PROVIDER, null);
        click(root, R.id.btn_arrive);
        waitFor(() -> ShadowToast.showedToast("定位失败，请检查定位权限是否打开！"));
        // A failed fix shows a toast and records no arrival.
        assertFalse(backend.snapshot(phone).toString().contains("\"hasArrived\":true"));
        assertNull("a failed fix stops the locating", XgLocationManager.getInstance().locationClient);
        assertEquals("深圳市", XgLocationManager.extractCity("广东省深圳市南山区科苑路15号"));

        // With the fix restored the same button must work.
        shadowOf(gps()).setLastKnownLocation(GPS_PROVIDER, fix);
        // Clicked twice before idling; the check-in must still succeed with the arrival toast and
        // the leave button.
        root.findViewById(R.id.btn_arrive).performClick();
        root.findViewById(R.id.btn_arrive).performClick();
        waitFor(() -> ShadowToast.showedToast("已打卡到达"));
        waitFor(() -> shown(root, R.id.btn_leave));
    }

    @Test
    public void missionCallMapAndHistoryButtons() {
        String phone = login();
        backend.setCurrentMission(phone, 1000, shop(), customer());
        ActivityMain main = start(ActivityMain.class);
        View root = root(main);
        waitFor(() -> shown(root, R.id.scrollview));
        // The call button asks for confirmation with the shop contact's number before dialling.
        click(root, R.id.call);
        confirmCall(main, "075586001234");
        click(root, R.id.locate);
        Intent map = nextStarted(main);
        // The mission map is opened with status 1 from the current mission.
        assertEquals(1, map.getIntExtra("status", 0));
        assertTrue(shown(root, R.id.titlebar_right_text));
        // The title bar's right text leads to the finished-mission history.
        click(root, R.id.titlebar_right_text);
        assertEquals(ActivityFinishedMissionList.class.getName(), started(main));

        // The captured map intent is started directly so the map screen can be inspected.
        ActivityMapMission shown = start(ActivityMapMission.class, map);
        Object amap = ((MapView) shown.findViewById(R.id.mapView)).getMap();
        List<?> markers = (List<?>) field(amap, "markers");
        // A single marker, placed at the shop.
        assertEquals(1, markers.size());
        LatLng at = (LatLng) field(markers.get(0), "position");
        assertEquals(22.54, at.latitude, 1e-9);
        assertEquals(113.95, at.longitude, 1e-9);
        // The camera bounds' southwest corner must lie at or below and left of the shop, so the
        // shop is in view.
        LatLng sw = (LatLng) field(field(field(amap, "camera"), "bounds"), "southwest");
        assertTrue(sw.latitude <= 22.54 + 1e-9 && sw.longitude <= 113.95 + 1e-9);
        click(root(shown), R.id.txNavigation);
        // Navigation opens a map-app URI with the shop's full address and coordinates.
        assertEquals("androidamap://viewMap?sourceApplication=demoapp-driver-android&poiname=广东省深圳市南山区科苑路15号"
                + "&lat=22.54&lon=113.95&dev=0", nextStarted(shown).getDataString());
    }

    @Test
    public void deliveryMapShowsStoreAndReceiverAndNavigates() {
        // A delivering order with both points; store_lnt and receiver_lnt are the longitude keys
        // used with this activity.
        Intent intent = new Intent(app(), ActivityMap.class).putExtra("store_lat", 22.54).putExtra("store_lnt", 113.95)
                .putExtra("receiver_lat", 22.51).putExtra("receiver_lnt", 113.93).putExtra("store_add", "科苑路15号")
                .putExtra("receiver_add", "海岸城3栋#502").putExtra("status", OrderInfo.OrderStatus.DELIVERING);
        ActivityMap map = start(ActivityMap.class, intent);
        Object amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        assertEquals(2, ((List<?>) field(amap, "markers")).size());
        // the store lies north-east of the receiver: the camera still fits both
        Object bounds = field(field(amap, "camera"), "bounds");
        // The bounds take the smaller latitude from the receiver and the larger longitude from the
        // store, so both points fit.
        assertEquals(22.51, ((LatLng) field(bounds, "southwest")).latitude, 1e-9);
        assertEquals(113.95, ((LatLng) field(bounds, "northeast")).longitude, 1e-9);
        assertNotNull(((ImageView) map.findViewById(R.id.txNavigation)).getDrawable());
        click(root(map), R.id.txNavigation);
        Intent nav = nextStarted(map);
        // While delivering, navigation targets the receiver, in the map app's package.
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertEquals("海岸城3栋#502", nav.getData().getQueryParameter("poiname"));
        assertEquals("22.51", nav.getData().getQueryParameter("lat"));
        assertEquals("113.93", nav.getData().getQueryParameter("lon"));
    }

    @Test
    public void historyRefreshesPagesAndOpensDetail() {
        String phone = login();
        long now = System.currentTimeMillis();
        String newest = null;
        // i from 11 down to 0 adds missions finished 11 minutes ago up to now, so the last one
        // added is the newest.
        for (int i = 11; i >= 0; i--) {
            newest = backend.addFinishedMission(phone, now - i * 60000L, 100, shop(), customer());
        }
        ActivityFinishedMissionList history = start(ActivityFinishedMissionList.class);
        View root = root(history);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 missions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(newest, text(list.getChildAt(0), R.id.order_id));
        assertEquals("已完成", text(list.getChildAt(0), R.id.order_status));
        // Scrolls to the end so the upward drag below triggers loading more.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 500);
            idle();
        }
        // Dragging up at the bottom loads the remaining 2, for 12 in all.
        drag(root.findViewById(R.id.swipe_to_load_layout), -400);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // A mission one minute newer than all others; the pull-down refresh resets the list to a
        // first page of 10 with it on top.
        String added = backend.addFinishedMission(phone, now + 60000L, 100, shop(), customer());
        list.scrollToPosition(0);
        idle();
        drag(root.findViewById(R.id.swipe_to_load_layout), 400);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                && text(list.getChildAt(0), R.id.order_id).equals(added));
        list.getChildAt(0).performClick();
        Intent next = nextStarted(history);
        assertEquals(ActivityMissionDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(added, next.getStringExtra("mission_task_no"));
    }

    @Test
    public void emptyHistoryAndUnknownDetailShowTheirPages() {
        login();
        View list = root(start(ActivityFinishedMissionList.class));
        waitFor(() -> shown(list, R.id.empty_mission_list));
        assertEquals("暂无已完成的任务", text(list, R.id.tv_common_empty_tip));

        // A task number the backend does not have.
        View detail = root(start(ActivityMissionDetail.class,
                new Intent(app(), ActivityMissionDetail.class).putExtra("mission_task_no", "T-none")));
        // An unknown task shows the error page and a toast and hides the content.
        waitFor(() -> shown(detail, R.id.error_no_network));
        assertTrue(ShadowToast.showedToast("任务不存在"));
        assertFalse(shown(detail, R.id.scrollview));
    }

    @Test
    public void detailShowsTimelineReceiversCallAndMap() {
        String phone = login();
        long finish = System.currentTimeMillis();
        // Two receivers, whose order the detail list must keep.
        String taskNo = backend.addFinishedMission(phone, finish, 500, shop(),
                new Stop("王女士", "海岸城3栋", "王女士", "13911112222", 22.51, 113.93), customer());
        ActivityMissionDetail detail = start(ActivityMissionDetail.class,
                new Intent(app(), ActivityMissionDetail.class).putExtra("mission_task_no", taskNo));
        View root = root(detail);
        waitFor(() -> text(root, R.id.tv_mission_id).equals(taskNo));
        assertEquals("已完成", text(root, R.id.tv_mission_status));
        assertEquals("鲜果便利店", text(root, R.id.tv_pick_address));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The pickup window is expected 50 minutes (3,000,000 ms) and 45 minutes (2,700,000 ms)
        // before the finish time, shown as HH:mm.
        assertEquals(hm.format(finish - 3000000L), text(root, R.id.tv_pick_time_start));
        assertEquals(hm.format(finish - 2700000L), text(root, R.id.tv_pick_time_end));
        // The send info ends with the receiver count.
        assertTrue(text(root, R.id.tv_send_info).endsWith("(2)"));
        RecyclerView receivers = root.findViewById(R.id.recyclerview);
        waitFor(() -> receivers.getChildCount() == 2);
        assertEquals("王女士", text(receivers.getChildAt(0), R.id.tv_song_address));
        assertEquals("陈小姐", text(receivers.getChildAt(1), R.id.tv_song_address));

        click(root, R.id.call);
        confirmCall(detail, "075586001234");
        // The second receiver's call button dials that receiver's number.
        click(receivers.getChildAt(1), R.id.call);
        confirmCall(detail, "13633334444");
        // The first receiver's locate button opens the mission map at its coordinates with status
        // 2.
        click(receivers.getChildAt(0), R.id.locate);
        Intent map = nextStarted(detail);
        assertEquals(ActivityMapMission.class.getName(), map.getComponent().getClassName());
        assertEquals(22.51, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.93, map.getDoubleExtra("lnt", 0), 1e-9);
        assertEquals(2, map.getIntExtra("status", 0));
    }

    /** Sets a field of the backend's current mission: the real server may leave a part out. */
    private static void leaveOut(String phone, String name) throws Exception {
        // account is private on backend.Backend and reached by reflection; the "current" field of
        // its result holds the current mission.
        java.lang.reflect.Method account = backend.Backend.class.getDeclaredMethod("account", String.class);
        account.setAccessible(true);
        Object mission = field(account.invoke(backend, phone), "current");
        Field f = mission.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // Setting null makes the mission look as if that part had been left out.
        f.set(mission, null);
    }

    @Test
    public void detailWithoutReceiverListOrSenderStillShows() throws Throwable {
        String phone = login();
        String taskNo = backend.setCurrentMission(phone, 500, shop(), customer());
        Intent intent = new Intent(app(), ActivityMissionDetail.class).putExtra("mission_task_no", taskNo);
        // withoutCrash (AppTest) runs the block; both detail screens must load with the parts
        // missing.
        withoutCrash(() -> {
            leaveOut(phone, "receivers");
            View root = root(start(ActivityMissionDetail.class, intent));
            waitFor(() -> "鲜果便利店".equals(text(root, R.id.tv_pick_address)));
            // The sleep and idle let callbacks that arrive late on the missing data run inside the
            // block.
            Thread.sleep(100);
            idle();

            // Receivers stay null from before, and the sender is now removed too.
            leaveOut(phone, "sender");
            View noSender = root(start(ActivityMissionDetail.class, intent));
            waitFor(() -> taskNo.equals(text(noSender, R.id.tv_mission_id)));
            Thread.sleep(100);
            idle();
        });
    }
}
