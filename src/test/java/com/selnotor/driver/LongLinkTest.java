/*
 * Drives the app against an in-process backend to check the long link. Setup starts the real
 * RemoteService, points the app's bindService calls at its binder and keeps a proxy to that binder
 * in link. Tests log a rider in through LoginManager and watch the socket through
 * RemoteServiceStub.client. They use the backend's LongLink view to dispatch tasks and to see
 * whether the server counts the rider as online. Everything posted on the default EventBus is
 * collected into events, which order and result search. Heartbeats happen only when a test posts
 * ConnectionEvent.HEART_BEAT, so any wait that needs the link to recover must keep ticking.
 */
package com.selnotor.driver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.selnotor.LongLinkCallBack;
import com.selnotor.LongLinkService;
import com.selnotor.OrderInfo;
import com.selnotor.cavalier.commonui.event.LoginOutEvent;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.eventbus.EventOrderOperationResult;
import com.selnotor.driver.eventbus.EventRefreshResult;
import com.selnotor.driver.location.LocationService;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivityNotification;
import com.selnotor.longlink.RemoteService;
import com.selnotor.longlink.RemoteServiceStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.login.LoginManager;
import app.model.ConnectionEvent;
import backend.LongLink;
import backend.Stop;
import storage.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The long link in RemoteService, pushed tasks, task operations, re-login, push routing, GPS, receivers. */
public class LongLinkTest extends AppTest {

    /**
     * Static, so each newRider call gets an unused number: 1000, 1001 and so on are appended to
     * the fixed prefix across all test instances, and no two tests register the same account.
     */
    private static int phoneNo = 1000;
    /**
     * Written on whatever thread EventBus posts from, while the test thread streams over it; a
     * copy-on-write list allows both at once without ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Controller of the service started in setup; the recreate test destroys it to check the
     * hand-over.
     */
    private ServiceController<RemoteService> remote;
    /**
     * Proxy to the same binder the app binds to, so calls such as refreshTaskList or disconnect
     * act on the running service as the app's would.
     */
    private LongLinkService link;

    /** Everything posted on the app's EventBus. */
    @Subscribe
    public void on(Object event) {
        // Taking Object subscribes this method to every event type, because EventBus also delivers
        // an event to subscribers of its supertypes.
        events.add(event);
    }

    /** Runs the real RemoteService and lets bindService reach its binder, as the :remote process would. */
    @Before
    public void startRemoteService() {
        // Registered before the service starts, so events posted during its start are not missed.
        EventBus.getDefault().register(this);
        // create followed by startCommand runs onStartCommand as a startService call would.
        remote = Robolectric.buildService(RemoteService.class).create().startCommand(0, 1);
        Intent intent = new Intent(app(), RemoteService.class);
        // Without this mapping a bindService from app code would resolve to no service; with it,
        // Robolectric hands back the binder returned by onBind.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), RemoteService.class), remote.get().onBind(intent));
        // asInterface wraps the binder as an app-side client would, so the test drives the service
        // through its binder interface.
        link = LongLinkService.ServiceStub.asInterface(remote.get().onBind(intent));
    }

    @After
    public void stop() {
        // The default EventBus outlives each test, so unregistering keeps later tests' events out
        // of this instance's list.
        EventBus.getDefault().unregister(this);
    }

    private static String newRider() {
        // A new account each call means server-side state, such as an accepted mission, never
        // carries over between tests.
        String phone = "1390006" + (phoneNo++);
        backend.addAccount(phone, "abc123");
        return phone;
    }

    /** A rider logged in (as LoginFragment saves it) whose link is open; returns the phone. */
    private static String login() {
        String phone = newRider();
        String token = backend.issueToken(phone);
        CavalierApplication.setToken(token);
        // Saving the login is what the app reacts to; idle then runs the main looper so the link
        // start that follows can begin.
        LoginManager.getInstance().saveLogin(token, phone, "abc123");
        idle();
        // Returns once a socket is open; the server may not yet count the rider online, which
        // online() waits for separately.
        waitFor(LongLinkTest::connected);
        return phone;
    }

    private static boolean connected() {
        // client stays null until a first connection attempt, hence the null check before
        // isConnected.
        return RemoteServiceStub.client != null && RemoteServiceStub.client.isConnected();
    }

    /** One tick of the heartbeat timer (MessageScheduler). */
    private static void heartbeat() {
        // Posting this event has the same effect as a timer tick, so each test decides exactly
        // when heartbeats happen.
        EventBus.getDefault().post(ConnectionEvent.HEART_BEAT);
    }

    /**
     * Waits until the server holds the rider's link, ticking the heartbeat while the link is open,
     * and once a second while it is closed (the timer ticks then too, and a tick on a closed link
     * reconnects it, e.g. after the server closed a link whose token had gone).
     */
    private static void online(String phone) {
        // A one-element array because the lambda cannot assign a captured local; it holds the time
        // of the last tick sent while closed, and starting at 0 makes the first closed poll tick
        // at once.
        long[] closedTick = {0};
        waitFor(() -> {
            if (connected()) {
                heartbeat();
            } else if (System.currentTimeMillis() - closedTick[0] > 1000) {
                closedTick[0] = System.currentTimeMillis();
                heartbeat();
            }
            // Online is judged by the backend, because an open socket alone does not mean the
            // server has accepted the rider.
            return LongLink.of(backend).isOnline(phone);
        });
    }

    private OrderInfo order(String taskNo) {
        // Matching "taskNo=X," with the trailing comma keeps task T1 from matching T10; it relies
        // on OrderInfo.toString printing another field after taskNo.
        return (OrderInfo) events.stream().filter(e -> e instanceof OrderInfo
                && e.toString().contains("taskNo=" + taskNo + ",")).findFirst().orElse(null);
    }

    private EventOrderOperationResult result(String taskNo) {
        // The first result found for the task wins, and later results for the same task are
        // ignored.
        return (EventOrderOperationResult) events.stream().filter(e -> e instanceof EventOrderOperationResult
                && taskNo.equals(((EventOrderOperationResult) e).orderNo)).findFirst().orElse(null);
    }

    /**
     * Shared stops for every dispatch; the GPS test measures its expected pickup distance from
     * SHOP's coordinates.
     */
    private static final Stop SHOP = new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.55, 113.95);
    private static final Stop CUSTOMER = new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92);

    @Test
    public void loginOpensLongLinkInForegroundService() {
        String phone = newRider();
        // Credentials go through the real login screen, so the whole login path runs rather than
        // only saveLogin.
        ActivityLogin login = start(ActivityLogin.class);
        View root = login.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.login_phone_num)).setText(phone);
        ((TextView) root.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        // The login screen starts its next activity only after a successful login.
        waitFor(() -> nextStarted(login) != null);
        online(phone);
        // The service must have gone foreground with a notification whose channel is registered
        // with the NotificationManager.
        Notification n = shadowOf(remote.get()).getLastForegroundNotification();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(n.getChannelId());
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // Under Robolectric the service runs in the test's own process, so the pid the app records
        // for it equals this one.
        assertEquals(Process.myPid(), CavalierApplication.getRemoteServicePid());
    }

    @Test
    public void dispatchedTaskReachesAppOnlyWhenAcceptable() throws Exception {
        String phone = login();
        online(phone);
        String taskNo = LongLink.of(backend).dispatchTask(phone, 800, SHOP, CUSTOMER);
        waitFor(() -> order(taskNo) != null);
        assertTrue(order(taskNo).toString().contains("senderName=李店长"));

        // With this preference false the muted push must not reach the app as an OrderInfo event.
        new PreferenceStore(app()).putBoolean("cavalier_acceptable_note", false);
        String muted = LongLink.of(backend).dispatchTask(phone, 900, SHOP, CUSTOMER);
        link.refreshTaskList();
        // The refresh (command 203) is answered after the muted push (200) on the same socket.
        waitFor(() -> events.stream().anyMatch(e -> e instanceof EventRefreshResult
                && String.valueOf(((EventRefreshResult) e).orderList).contains("taskNo=" + muted + ",")));
        assertNull(order(muted));
    }

    @Test
    public void taskOperationComesBackAsResult() throws Exception {
        String phone = login();
        // Certification is set to SUCCESS first, which the successful grab below relies on.
        backend.setCertificationStatus(phone, "SUCCESS");
        String taskNo = LongLink.of(backend).dispatchTask(phone, 800, SHOP, CUSTOMER);
        // Operation 0 on the task; the server answers over the link, and the answer comes back as
        // an EventOrderOperationResult.
        link.sendMessage(taskNo, 0);
        waitFor(() -> result(taskNo) != null);
        assertEquals(EventOrderOperationResult.SUCCESS, result(taskNo).resultCode);
        // Success also makes the task the rider's current mission on the server.
        assertEquals(taskNo, backend.currentMission(phone));

        String other = LongLink.of(backend).dispatchTask(phone, 800, SHOP, CUSTOMER);
        link.sendMessage(other, 0);
        waitFor(() -> result(other) != null);
        // With a mission already current, a second grab is answered TASK_UN_GETABLE.
        assertEquals(EventOrderOperationResult.TASK_UN_GETABLE, result(other).resultCode);
    }

    @Test
    public void invalidTokenLogsInAgain() {
        String phone = login();
        String old = CavalierApplication.getToken();
        // Expired only on the server, so the app keeps sending the old token until the server
        // rejects it.
        backend.expireToken(old);
        heartbeat();
        // The app logs in again and stores the new token, which must be one the backend accepts.
        waitFor(() -> !old.equals(CavalierApplication.getToken()));
        String token = CavalierApplication.getToken();
        assertTrue(backend.isTokenValid(token));
        // The saved login is updated as well, possibly later than the in-memory token, so it is
        // waited for separately.
        waitFor(() -> token.equals(LoginManager.getInstance().getLastLogin().getToken()));
        // The link must then come back online under the new token.
        online(phone);
    }

    @Test
    public void logoutKeepsRiderOffline() {
        String phone = login();
        start(ActivityMain.class);
        online(phone);
        // The logout event is posted while the main screen is running.
        EventBus.getDefault().post(new LoginOutEvent());
        idle();
        waitFor(() -> !LongLink.of(backend).isOnline(phone));
        // A heartbeat may reopen the socket; the test allows that, but not the rider going online
        // on it.
        heartbeat();
        waitFor(LongLinkTest::connected);
        heartbeat();
        // The wait ends either when the rider is online (a failure) or when the socket is closed,
        // so the assertion needs no fixed sleep.
        waitFor(() -> LongLink.of(backend).isOnline(phone) || !connected());
        assertFalse(LongLink.of(backend).isOnline(phone));
    }

    private static Intent notice(String params) {
        // Builds the intent a push notice opens; params goes through AppTest's notice unchanged,
        // null included.
        return notice(new Intent(app(), ActivityNotification.class), params);
    }

    @Test
    public void pushNoticeOpensMainOrLogin() {
        login();
        // A NEW notice opens the main screen on tab 0 and the notice activity finishes.
        ActivityNotification a = start(ActivityNotification.class, notice("{\"taskNo\":\"T1\",\"taskOperateType\":\"NEW\"}"));
        Intent next = nextStarted(a);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("index", -1));
        assertTrue(a.isFinishing());
        a = start(ActivityNotification.class, notice("{\"taskNo\":\"T1\",\"taskOperateType\":\"PAID\"}"));
        // A PAID notice selects tab 2 instead.
        assertEquals(2, nextStarted(a).getIntExtra("index", -1));
        // Missing or unparsable params start nothing, but the activity still finishes.
        a = start(ActivityNotification.class, notice(null));
        assertNull(nextStarted(a));
        assertTrue(a.isFinishing());
        a = start(ActivityNotification.class, notice("not json"));
        assertNull(nextStarted(a));
        assertTrue(a.isFinishing());

        // Once logged out, the same NEW notice leads to the login screen.
        LoginManager.getInstance().logout();
        a = start(ActivityNotification.class, notice("{\"taskNo\":\"T1\",\"taskOperateType\":\"NEW\"}"));
        assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void locationServiceReportsPositionInForeground() {
        String phone = login();
        grantPermissions();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix lies 0.01° of latitude south of SHOP at the same longitude, about 1.11 km, which
        // the order below shows as 1.1.
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // Built with its start intent like a startService call; it must go foreground at once.
        ServiceController<LocationService> location = Robolectric.buildService(LocationService.class,
                new Intent(app(), LocationService.class)).create().startCommand(0, 1);
        try {
            assertNotNull(shadowOf(location.get()).getLastForegroundNotification());
            idle();
            // The location service alone brings the rider online here, with no heartbeat posted by
            // the test.
            waitFor(() -> LongLink.of(backend).isOnline(phone));
            String taskNo = LongLink.of(backend).dispatchTask(phone, 800, SHOP, CUSTOMER);
            waitFor(() -> order(taskNo) != null);
            assertTrue(order(taskNo).toString().contains("pickupDistance=1.1,"));
        } finally {
            // Destroyed in finally so its location updates and foreground notification end even
            // when an assertion fails.
            location.destroy();
        }
    }

    @Test
    public void screenOnAndNetworkBackReopenLink() throws Exception {
        login();
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        idle();
        ShadowApplication shadowApp = shadowOf(app());
        // The main screen holds a screen-on receiver only while it is alive.
        assertTrue(shadowApp.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        // disconnect closes the link at once, so connected() is false without waiting.
        link.disconnect();
        assertFalse(connected());
        // A screen-on broadcast must reopen the closed link.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        waitFor(LongLinkTest::connected);
        main.pause().stop().destroy();
        // After destroy no receiver remains, so it is registered and unregistered together with
        // the activity.
        assertFalse(shadowApp.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        link.disconnect();
        // With no active network the connectivity broadcast must not reconnect; the 300 ms sleep
        // leaves time for a reconnect that should not happen to show.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Thread.sleep(300);
        assertFalse(connected());
        // A connected Wi-Fi network makes the same broadcast reopen the link.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        waitFor(LongLinkTest::connected);
    }

    @Test
    public void recreatedServiceTakesTheLinkOverAndQueuedReconnectsOpenOneSocket() throws Exception {
        login();
        Intent intent = new Intent(app(), RemoteService.class);
        // The first service's binder, which the service registers on EventBus.
        Object first = remote.get().onBind(intent);
        remote.destroy();
        // Destroying the service unregisters that binder, so the dead instance receives no more
        // events.
        assertFalse(EventBus.getDefault().isRegistered(first));

        // A second instance is created in the same process and has to take the link over.
        LongLinkService again = LongLinkService.ServiceStub.asInterface(
                Robolectric.buildService(RemoteService.class).create().get().onBind(intent));
        AtomicInteger opened = new AtomicInteger();
        // Only onConnected matters here; it counts how many times a socket was opened.
        again.registerCallBack(new LongLinkCallBack.CallBackStub() {
            public void onOrdersReceived(List<OrderInfo> infos) { }
            public void onOrderOperationResult(String orderNumber, int code, long time) { }
            public void onOrderReceived(OrderInfo orderInfo) { }
            public void onTokenInvalid() { }
            public void onConnected() { opened.incrementAndGet(); } // the link is open
        });
        again.disconnect(); // closes the link
        // Three connect calls right after the disconnect must open one socket between them, not
        // three.
        for (int i = 0; i < 3; i++) {
            again.connect(); // opens it unless open
        }
        waitFor(LongLinkTest::connected);
        // Extra time for any late duplicate connection to report before the count is checked.
        Thread.sleep(500);
        assertEquals(1, opened.get());
        assertTrue(connected());
    }
}
