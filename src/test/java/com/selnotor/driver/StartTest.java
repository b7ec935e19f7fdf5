/*
 * Tests the launch path from the splash screen: which screen it starts next depends on whether a
 * login is saved, and it starts none when permissions are refused. waitSplash runs the main
 * looper's tasks due within the next 2100 ms, so the splash's delayed step has run before the next
 * intent is read.
 */
package com.selnotor.driver;

import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivitySplash;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

import app.login.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The start from the launcher: splash, permissions, then login or main. */
public class StartTest extends AppTest {

    private static void waitSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void startWithoutSavedLoginOpensLogin() {
        grantPermissions();
        ActivitySplash splash = start(ActivitySplash.class);
        // The splash's right-hand text includes the current calendar year.
        assertTrue(text(splash, R.id.text_right).contains(
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        waitSplash();
        assertEquals(ActivityLogin.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithSavedLoginOpensMain() {
        grantPermissions();
        // A saved login alone is enough to reach main; no backend account is needed for this
        // check.
        LoginManager.getInstance().saveLogin("token-1", "13800138000", "abc12345");
        ActivitySplash splash = start(ActivitySplash.class);
        waitSplash();
        assertEquals(ActivityMain.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void refusedPermissionKeepsSplash() {
        // Permissions are not granted in this test, so the splash requests them, and every one is
        // answered as denied.
        ActivitySplash splash = start(ActivitySplash.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // Drains any intent started before the refusal, so the null check below covers only what
        // happens after it.
        nextStarted(splash);
        waitSplash();
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
    }
}
