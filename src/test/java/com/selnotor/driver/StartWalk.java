/*
 * Walks the launch flow end to end with native graphics: splash, login as the demo rider, the main
 * missions screen, then the personal tab. Each screen is set up through its full lifecycle and
 * left to settle. Its visible texts are then printed, and it is drawn to a PNG under target/start.
 * The intent each screen starts feeds the next show() call, so the steps must run in this order.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the launcher as a user walks it, against the backend stand-in with
 * its demo rider. Prints what each screen shows and writes a PNG of it under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk extends AppTest {

    @Test
    public void walk() throws Exception {
        backend.seedDemo();
        grantPermissions();

        ActivitySplash splash = show(ActivitySplash.class, null, "1-splash");
        // Runs the main looper's tasks due within the next 2100 ms, so the splash has started
        // login before the next step reads its intent.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        ActivityLogin login = show(ActivityLogin.class, nextStarted(splash), "2-login");
        type(login, R.id.login_phone_num, "13800138000");
        type(login, R.id.login_password, "abc12345");
        View button = onScreen(login.findViewById(R.id.login_button));
        // The button must be enabled by the typed phone number and password before the click
        // counts.
        assertTrue("login button enabled", button.isEnabled());
        button.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(login)) != null);

        ActivityMain main = show(ActivityMain.class, next[0], "3-main-missions");
        // The second tab of the bottom bar: the personal centre.
        onScreen(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1)).performClick();
        settle();
        capture(main, "4-main-personal");
    }

    private static void type(Activity activity, int id, String text) {
        onScreen((TextView) activity.findViewById(id)).setText(text);
    }

    /** Starts the screen with the intent its caller built, lets it load, prints and draws it. */
    private static <T extends Activity> T show(Class<T> type, Intent intent, String name) throws IOException {
        // setup() takes the activity through create, start and resume to visible; when no intent
        // is given a plain one for the class is built.
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(app(), type) : intent).setup();
        settle();
        capture(controller.get(), name);
        return controller.get();
    }

    /** Gives the network a moment and runs what the main looper has due. */
    private static void settle() {
        // Idles in a busy loop for 1500 ms of wall time, so replies from background work can post
        // back and run.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    private static void capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + texts);
        // Measures and lays out at a fixed 720x1280, so every PNG has the same size whatever the
        // window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // Creates target/start and any missing parents; each PNG is named after its step and
        // overwritten on the next run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each non-empty text goes on its own indented line under the
        // heading.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
