/*
 * Base class for the Robolectric UI tests. It starts one backend server per JVM, points the app at
 * it, and offers helpers to start activities, run the main looper, wait for asynchronous replies,
 * and check what a user could see or tap. Network replies arrive on other threads, so tests call
 * waitFor, which sleeps briefly and runs the main looper until a condition holds. Push notices are
 * delivered as broadcasts, and Rx errors are caught through RxJavaPlugins.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in for the whole run, started before the application
 * is created, whose address reaches the app through the server.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /**
     * Static, so test classes share it; the null check in startBackend creates it only once.
     */
    protected static Backend backend;

    /**
     * Runs before each test class. The server starts only once, but server.url is set again every
     * time.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend();
            backend.start(0);
        }
        // Set for every class: a class in another sandbox (another graphics mode) has its own.
        System.setProperty("server.url", backend.url());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.READ_PHONE_STATE");
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // The default intent names only the activity and carries no extras.
        return start(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, and
        // idle then runs whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Only tasks already due are run; delayed tasks need idleFor, as DeliveryTest.later uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network threads answer and the main looper deliver, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up with an AssertionError after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The sleep gives network threads real time to answer, and idle then delivers what
                // they posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Scrolls the view's scrolling parents to it, as a user would, then fails unless the user can
     * reach it: shown, with a size, at least partly inside the window.
     */
    protected static <V extends View> V onScreen(V view) {
        // Passing true asks the scrolling parents to jump rather than animate, so the position is
        // final after idle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        // A view without an id is named by its toString, so the failure message still identifies
        // it.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // getGlobalVisibleRect is false when the view lies wholly outside its window, a case the
        // size checks alone would miss.
        org.junit.Assert.assertTrue("not on screen: " + name, view.isShown() && view.getWidth() > 0
                && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The intent with a push notice's extras: title, text, and the params JSON (none when null). */
    protected static Intent notice(Intent intent, String params) {
        Bundle extra = new Bundle();
        if (params != null) {
            // Without params the extras bundle stays empty, which covers notices that carry no
            // params key.
            extra.putString("params", params);
        }
        return intent.putExtra("title", "新任务").putExtra("summary", "您有新的任务").putExtra("extraMap", extra);
    }

    /** Delivers a push notice whose params are the given JSON, as the push service broadcasts it. */
    protected static void push(String params) {
        // setPackage limits delivery of the broadcast to this app's own receivers.
        app().sendBroadcast(notice(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .setPackage(app().getPackageName()), params));
        idle();
    }

    /**
     * Runs the steps and fails with what Rx handed to its error handler meanwhile: on a device, an
     * exception thrown on the main thread by a reply's handler kills the app.
     */
    protected static void withoutCrash(ThrowingRunnable steps) throws Throwable {
        Throwable[] crash = new Throwable[1];
        // Only the last error is kept; an earlier one is overwritten.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        try {
            steps.run();
        } finally {
            // Resetting the handler to null in finally restores Rx's default handling, even when
            // the steps fail.
            RxJavaPlugins.setErrorHandler(null);
        }
        if (crash[0] != null) {
            throw new AssertionError("crashed", crash[0]);
        }
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from the shadow's queue, so a second call gets
        // the next intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
