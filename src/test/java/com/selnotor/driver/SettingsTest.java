/*
 * Tests the settings screens the same way PersonalTest does, through AppTest's helpers and its
 * backend object. login() creates an account and sets the token but grants no permissions. Each
 * test starts a screen, acts on its views, and checks toasts, view state and the fields the
 * backend stores.
 */
package com.selnotor.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.view.AboutTableView;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.setting.activity.ActivityAbout;
import com.selnotor.driver.module.setting.activity.ActivityBDInviteCode;
import com.selnotor.driver.module.setting.activity.ActivityPushSetting;
import com.xg.core.base.ActivityWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.login.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: new-order reminder, BD invite code, About with the update download, the web page. */
public class SettingsTest extends AppTest {

    /**
     * Starting at 100 gives phones 13900031100, 13900031101 and so on, a range apart from
     * PersonalTest's 13900021000 onward.
     */
    private static int phoneNo = 100;

    private static String login() {
        String phone = "13900031" + (phoneNo++);
        backend.addAccount(phone, "abcd1234");
        String token = backend.issueToken(phone);
        LoginManager.getInstance().saveLogin(token, phone, "abcd1234");
        CavalierApplication.setToken(token);
        return phone;
    }

    private static void waitToast(String text) {
        // String.valueOf turns a missing toast's null into the text "null", so the comparison
        // never throws.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static int toggleIcon(ActivityPushSetting a) {
        ImageView toggle = (ImageView) a.findViewById(R.id.iv_toggle);
        // The switch state is read from the resource id its drawable was created from, selected
        // meaning on.
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushSwitchSavedAndShownOnNextOpen() {
        String phone = login();
        ActivityPushSetting push = start(ActivityPushSetting.class);
        // A new account starts with push switched on.
        waitFor(() -> toggleIcon(push) == R.mipmap.choose_photo_selected);
        push.findViewById(R.id.iv_toggle).performClick();
        waitToast("您已关闭订单推送功能");
        assertFalse(backend.snapshot(phone).get("pushStatus").getAsBoolean());
        assertEquals(R.mipmap.choose_photo_unselected, toggleIcon(push));

        ActivityPushSetting again = start(ActivityPushSetting.class);
        // The latest dialog right after the start is the one waited on; once it closes the saved
        // state has loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(R.mipmap.choose_photo_unselected, toggleIcon(again));
        again.findViewById(R.id.iv_toggle).performClick();
        waitFor(() -> backend.snapshot(phone).get("pushStatus").getAsBoolean());
        waitFor(() -> toggleIcon(again) == R.mipmap.choose_photo_selected);
    }

    @Test
    public void bdCodeSubmittedEmptyRefusedAndLockedWhenGiven() {
        String phone = login();
        ActivityBDInviteCode bd = start(ActivityBDInviteCode.class);
        TextView code = (TextView) bd.findViewById(R.id.et_bd_invite_code);
        View submit = bd.findViewById(R.id.bt_sumbit);
        // An empty code is refused with a toast and the page stays open; the button still responds
        // before anything has been typed.
        submit.performClick();
        waitToast("邀请码不能为空");
        assertFalse(bd.isFinishing());

        // Typing and then clearing triggers the text watcher, which disables the button while the
        // field is empty.
        code.setText("x");
        code.setText("");
        assertFalse(submit.isEnabled());
        code.setText("BD1234");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(bd::isFinishing);
        assertEquals(bd.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("BD1234", backend.snapshot(phone).get("bd").getAsString());

        // When a bd_code extra is given, the field shows it and cannot be edited, and the submit
        // button is made invisible.
        ActivityBDInviteCode locked = start(ActivityBDInviteCode.class,
                new Intent(app(), ActivityBDInviteCode.class).putExtra("bd_code", "BD1234"));
        assertEquals("BD1234", text(locked, R.id.et_bd_invite_code));
        assertFalse(locked.findViewById(R.id.et_bd_invite_code).isEnabled());
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.bt_sumbit).getVisibility());
    }

    private static TextView rightTitle(ActivityAbout a) {
        // Relies on the AboutTableView's child order: child 2 is used as the right-hand title.
        return (TextView) ((AboutTableView) a.findViewById(R.id.atv_view)).getChildAt(2);
    }

    @Test
    public void aboutDownloadsNewerApkOrSaysNewest() throws Exception {
        login();
        ActivityAbout same = start(ActivityAbout.class);
        // Runs 200 ms of due looper work, then waits until the version check has made the title
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> rightTitle(same).isClickable());
        assertEquals("骑手 V1.0.0", text(same, R.id.tv_about_version));
        assertEquals(same.getString(R.string.current_newest_version), rightTitle(same).getText().toString());
        rightTitle(same).performClick();
        idle();
        // On the newest version a click shows no alert dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A higher server version makes the row offer an update; the finally block puts back the
        // app's own version so later tests see none.
        backend.setAppVersion("9.9.9", "1.0.0", "修复问题");
        try {
            ActivityAbout about = start(ActivityAbout.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            waitFor(() -> rightTitle(about).getText().toString().equals(about.getString(R.string.update_now)));
            rightTitle(about).performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            File apk = new File(about.getExternalFilesDir(null), "examplecorp/tobobo/cache/toubobo.apk");
            Intent[] install = new Intent[1];
            // The install intent is started once the download finishes; its MIME type marks an
            // APK, and the file must exist and not be empty.
            waitFor(() -> (install[0] = nextStarted(about)) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(apk.isFile());
            assertTrue(apk.length() > 0);
        } finally {
            backend.setAppVersion(CavalierApplication.appVersion);
        }
    }

    @Test
    public void webViewLoadsGivenPage() {
        // The page URL is passed in the KEY_URL extra; the screen must load exactly that URL with
        // JavaScript turned on.
        String url = backend.url() + "pages/help.html";
        ActivityWebView web = start(ActivityWebView.class,
                new Intent(app(), ActivityWebView.class).putExtra("KEY_URL", url));
        WebView view = (WebView) web.findViewById(res.R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
