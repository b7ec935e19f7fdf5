/*
 * Robolectric tests that drive the login screen and its fragments by typing and tapping, then
 * check toasts, started activities, the saved login and the backend's records. Each test takes a
 * fresh phone number, so accounts in the shared backend never collide. Helpers tap only visible,
 * enabled views and wait until network replies reach the main looper. The last three tests cover
 * an expired token: a silent re-login that retries the request, a re-login that fails, and the
 * interceptor alone against a mock server.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivityFinishedMissionList;
import com.selnotor.driver.view.ConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import agreement.LoginFragment;
import agreement.PlatformProtocolFragment;
import agreement.RegisterFragment;
import app.login.LoginManager;
import backend.Stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, register, password recovery, the agreement step and the re-login on an expired token. */
public class AccountTest extends AppTest {

    /**
     * Static and increasing across all tests, so each newPhone call returns a phone not yet
     * registered in the backend the run shares.
     */
    private static int phoneNo = 1000;

    private static String newPhone() {
        // For example, the first call returns 13900001000 and the next 13900001001, which stays
        // eleven digits while the counter has four digits.
        return "1390000" + (phoneNo++);
    }

    private static void type(Activity a, int id, String text) {
        // setText skips the keyboard but still fires text watchers, and idle lets the screen
        // react, for example by enabling the login button.
        onScreen((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    /** Taps a button as a user can: only when it is shown and enabled. */
    private static void tap(Activity a, int id) {
        View v = onScreen(a.findViewById(id));
        // Asserting that the button is enabled keeps a test from pressing a button the user could
        // not press; the failure message names the resource entry.
        assertTrue("disabled: " + a.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
        idle();
    }

    private static Fragment step(ActivityLogin a) {
        // The fragment in fragment_container shows which step of the login screen is on display.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text must be cleared
        // first if it could satisfy the wait too soon.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void login(ActivityLogin a, String phone, String password) {
        type(a, R.id.login_phone_num, phone);
        type(a, R.id.login_password, password);
        tap(a, R.id.login_button);
    }

    /** Logs in from the login step and waits for the main screen. */
    private static void loginToMain(ActivityLogin a, String phone, String password) {
        login(a, phone, password);
        // The one-element array lets the lambda store the intent it found, because locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // Login answers on a network thread, so the test polls until the activity has started
        // another one.
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(ActivityMain.class.getName(), next[0].getComponent().getClassName());
        // isFinishing shows that the login screen closed itself after opening the main one.
        assertTrue(a.isFinishing());
    }

    /** Types the phone on the register / recovery step and waits for the server's SMS code. */
    private static String fetchCode(ActivityLogin a, String phone) {
        type(a, R.id.register_phone_num, phone);
        // Cleared so that a toast left from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        tap(a, R.id.get_ide_code);
        waitToast(a.getString(R.string.id_code_send));
        // The code is read from the backend's own record, as a user would read it from the SMS.
        waitFor(() -> backend.lastSmsCode(phone) != null);
        return backend.lastSmsCode(phone);
    }

    private static String boundPushAccount() {
        String[] bound = new String[1];
        // bound[0] is set only if onSuccess runs before unbindAccount returns; otherwise the
        // method returns null. The test below expects onSuccess to receive the account that login
        // bound.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            public void onSuccess(String account) {
                bound[0] = account;
            }

            public void onFailed(String code, String message) {
            }
        });
        return bound[0];
    }

    @Test
    public void loginSavesTokenBindsPushAndOpensMain() {
        String phone = newPhone();
        // addAccount returns the user id that login is expected to bind to the push service.
        String userId = backend.addAccount(phone, "abc12345");
        ActivityLogin a = start(ActivityLogin.class);
        loginToMain(a, phone, "abc12345");
        // Only the latest toast is checked, so the success toast must be the last one shown before
        // the main screen opens.
        assertEquals(a.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        String token = LoginManager.getInstance().getLastLogin().getToken();
        assertTrue(backend.isTokenValid(token));
        assertEquals(token, CavalierApplication.getToken());
        assertEquals(phone, LoginManager.getInstance().getLastLogin().getPhone());
        assertEquals(userId, boundPushAccount());
    }

    @Test
    public void refusedLoginsStayOnLoginWithTheirMessage() {
        String phone = newPhone();
        backend.addAccount(phone, "abc12345");
        ActivityLogin a = start(ActivityLogin.class);
        // empty phone: the button cannot be pressed
        type(a, R.id.login_phone_num, "");
        type(a, R.id.login_password, "abc12345");
        // A blank phone keeps the button disabled, so the test checks isEnabled instead of calling
        // tap, which would fail its own assertion.
        assertFalse(a.findViewById(R.id.login_button).isEnabled());
        // eleven characters but no mobile number: the presenter's check
        login(a, "12345678901", "abc12345");
        // The toast is read straight after the tap with no waiting, because this refusal needs no
        // reply from the server.
        assertEquals(a.getString(R.string.accunt_error), ShadowToast.getTextOfLatestToast());
        // letters only: the password rule
        login(a, phone, "abcdefgh");
        // The expected toast is two resource strings on two lines.
        assertEquals(a.getString(R.string.password_error) + "\n"
                + a.getString(R.string.password_non_conformity_rule), ShadowToast.getTextOfLatestToast());
        // wrong password: the server's message
        login(a, phone, "abc99999");
        // This text comes from the server's reply, so the test waits for it instead of reading it
        // at once.
        waitToast("手机号或密码错误");
        assertNull(nextStarted(a));
        assertFalse(a.isFinishing());
        assertNull(LoginManager.getInstance().getLastLogin());
    }

    @Test
    public void frozenRiderGetsServiceDialogInsteadOfMain() {
        String phone = newPhone();
        backend.addAccount(phone, "abc12345");
        // With a FROZEN certification status the credentials still pass, but the way to the main
        // screen must stay closed.
        backend.setCertificationStatus(phone, "FROZEN");
        ActivityLogin a = start(ActivityLogin.class);
        login(a, phone, "abc12345");
        // The dialog follows the server's reply, so the test waits for its type to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(a.getString(R.string.driver_account_frozen),
                ((TextView) dialog.findViewById(R.id.text_dialog_title)).getText().toString());
        assertNull(nextStarted(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLogin() {
        String phone = newPhone();
        ActivityLogin a = start(ActivityLogin.class);
        tap(a, R.id.register_button);
        assertTrue(step(a) instanceof RegisterFragment);
        // The register and recovery modes share register_button, and its text shows which mode is
        // on display.
        assertEquals(a.getString(R.string.regist_cavalier), text(a, R.id.register_button));
        String code = fetchCode(a, phone);
        type(a, R.id.input_identify_code, code);
        type(a, R.id.input_pwd, "abc45678");
        // the agreement box gates the button
        a.findViewById(R.id.auth_cb).performClick();
        // Unticking the agreement box disables the button, and ticking it again enables it before
        // the real tap.
        assertFalse(a.findViewById(R.id.register_button).isEnabled());
        a.findViewById(R.id.auth_cb).performClick();
        tap(a, R.id.register_button);
        waitToast(a.getString(R.string.regist_success));
        assertTrue(step(a) instanceof LoginFragment);
        // The backend's snapshot proves the account was stored, not only announced by the toast.
        assertEquals(phone, backend.snapshot(phone).get("phone").getAsString());
        loginToMain(a, phone, "abc45678");
    }

    @Test
    public void refusedRegistrationsShowTheirMessage() {
        String taken = newPhone();
        backend.addAccount(taken, "abc12345");
        ActivityLogin a = start(ActivityLogin.class);
        tap(a, R.id.register_button);
        // a registered phone gets no code
        type(a, R.id.register_phone_num, taken);
        // The test calls type rather than fetchCode, because no code is expected and waiting for
        // one would time out.
        tap(a, R.id.get_ide_code);
        waitToast("该手机号已注册");
        // The backend recorded no code for an already registered phone.
        assertNull(backend.lastSmsCode(taken));
        // a wrong code: the server's message, nothing registered
        String phone = newPhone();
        String code = fetchCode(a, phone);
        // Picks a six-digit code that always differs from the real one: 000000, or 111111 when the
        // real code happens to be 000000.
        type(a, R.id.input_identify_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.input_pwd, "abc45678");
        tap(a, R.id.register_button);
        waitToast("验证码错误或已过期");
        assertTrue(step(a) instanceof RegisterFragment);
        // taken between the code and the submit: the code's own message for 101009
        backend.addAccount(phone, "xyz12345");
        // The valid code is typed again, so the phone that is now taken is the only cause left for
        // the refusal.
        type(a, R.id.input_identify_code, code);
        tap(a, R.id.register_button);
        waitToast(a.getString(R.string.account_regist));
        assertTrue(step(a) instanceof RegisterFragment);
    }

    @Test
    public void recoveredPasswordLogsInAndOldOneNoLonger() {
        String phone = newPhone();
        backend.addAccount(phone, "old12345");
        ActivityLogin a = start(ActivityLogin.class);
        tap(a, R.id.forget_password);
        assertTrue(step(a) instanceof RegisterFragment);
        // The same fragment serves password recovery, with the commit text on its button.
        assertEquals(a.getString(R.string.commit), text(a, R.id.register_button));
        // an unknown phone gets no code
        String unknown = newPhone();
        type(a, R.id.register_phone_num, unknown);
        tap(a, R.id.get_ide_code);
        waitToast("该手机号未注册");
        assertNull(backend.lastSmsCode(unknown));
        type(a, R.id.input_identify_code, fetchCode(a, phone));
        type(a, R.id.input_pwd, "new12345");
        type(a, R.id.input_pwd_confirm, "new12345");
        // Clearing the confirmation after filling it checks that the button's state follows the
        // field in both directions.
        type(a, R.id.input_pwd_confirm, "");
        assertFalse("no confirmation, no submit", a.findViewById(R.id.register_button).isEnabled());
        // a confirmation that differs is refused before any request
        type(a, R.id.input_pwd_confirm, "new12346");
        tap(a, R.id.register_button);
        assertEquals(a.getString(R.string.password_differ), ShadowToast.getTextOfLatestToast());
        type(a, R.id.input_pwd_confirm, "new12345");
        tap(a, R.id.register_button);
        waitToast(a.getString(R.string.find_user_pwd_succ));
        assertTrue(step(a) instanceof LoginFragment);
        // The server must now refuse the old password before the new password opens the main
        // screen.
        login(a, phone, "old12345");
        waitToast("手机号或密码错误");
        loginToMain(a, phone, "new12345");
    }

    @Test
    public void agreementStepShowsTextAndAgreeingReturnsToRegister() throws Throwable {
        String phone = newPhone();
        ActivityLogin a = start(ActivityLogin.class);
        tap(a, R.id.register_button);
        // a code asked for, its loading cancelled with back, the agreement opened before it comes
        String other = newPhone();
        // withoutCrash reports any error that reaches Rx's handler while the code reply arrives
        // after its loading dialog was cancelled and the agreement step replaced the form.
        withoutCrash(() -> {
            // The link is captured and checked on screen before the loading dialog covers the
            // window, so it can be clicked after that dialog is cancelled.
            View agreement = onScreen(a.findViewById(R.id.tv_declaration));
            type(a, R.id.register_phone_num, other);
            // The test calls performClick directly instead of tap, because tap would run idle
            // between this click and the back press on the loading dialog.
            onScreen(a.findViewById(R.id.get_ide_code)).performClick();
            ShadowDialog.getLatestDialog().onBackPressed();
            agreement.performClick();
            // Once the code exists, the loop gives its reply about half a second (25 rounds of 20
            // ms) to reach the main thread while the agreement step is shown.
            waitFor(() -> backend.lastSmsCode(other) != null);
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                idle();
            }
        });
        // The late reply must not have moved the screen off the agreement step.
        assertTrue(step(a) instanceof PlatformProtocolFragment);
        assertEquals(a.getString(R.string.platform_protocol_content), text(a, R.id.tv_protocol_content));
        tap(a, R.id.btn_protocol_agree);
        assertTrue(step(a) instanceof RegisterFragment);
        assertEquals(a.getString(R.string.regist_cavalier), text(a, R.id.register_button));
        // the form back from the agreement still sends the code and registers
        type(a, R.id.input_identify_code, fetchCode(a, phone));
        // After agreeing, the form works again: the code arrives and registration succeeds without
        // touching the checkbox.
        type(a, R.id.input_pwd, "abc45678");
        tap(a, R.id.register_button);
        waitToast(a.getString(R.string.regist_success));
        assertEquals(phone, backend.snapshot(phone).get("phone").getAsString());
    }

    /** A rider with one finished mission and a saved login whose token the server no longer knows. */
    private static String expiredLogin(String phone, String savedPassword) {
        // The finished mission gives the history screen one row to show once a request gets
        // through.
        backend.addFinishedMission(phone, System.currentTimeMillis(), 100,
                new Stop("店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("客", "海岸城3栋", "王女士", "13911112222", 22.51, 113.93));
        String token = backend.issueToken(phone);
        // A silent re-login uses the saved password, so saving a wrong one makes that re-login
        // fail.
        LoginManager.getInstance().saveLogin(token, phone, savedPassword);
        CavalierApplication.setToken(token);
        // Expiring every token after saving it makes the screen's first request hit the
        // token-invalid path.
        backend.expireAllTokens();
        return token;
    }

    private static int listed(Activity history) {
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // A list with no adapter set yet counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void expiredTokenLogsInAgainAndRetries() {
        String phone = newPhone();
        backend.addAccount(phone, "abc12345");
        String old = expiredLogin(phone, "abc12345");
        ActivityFinishedMissionList history = start(ActivityFinishedMissionList.class);
        // One row means the list request succeeded despite the expiry, which requires a fresh
        // login and a retry.
        waitFor(() -> listed(history) == 1);
        String token = LoginManager.getInstance().getLastLogin().getToken();
        // The saved token, the application's token and the backend all agree on a new token.
        assertNotEquals(old, token);
        assertTrue(backend.isTokenValid(token));
        assertEquals(token, CavalierApplication.getToken());
    }

    @Test
    public void failedReLoginHandsTheExpiryToTheScreen() {
        String phone = newPhone();
        backend.addAccount(phone, "abc12345");
        // changed123 differs from the account's password, so the re-login is refused.
        String old = expiredLogin(phone, "changed123");
        ActivityFinishedMissionList history = start(ActivityFinishedMissionList.class);
        // The screen shows the server's session message as a toast, and the list stays empty.
        waitToast("登录已失效，请重新登录");
        assertEquals(0, listed(history));
        // The failed re-login leaves the saved login with its old token.
        assertEquals(old, LoginManager.getInstance().getLastLogin().getToken());
    }

    @Test
    public void interceptorPassesOnPagesThatAreNotJsonAndEmptyReLoginReplies() throws Exception {
        // MockWebServer lets the interceptor see replies the backend would never give, such as an
        // HTML error page.
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        server.start();
        String url = System.getProperty("server.url");
        // server.url points at the mock server so that the interceptor's re-login request goes
        // there too; the finally block restores the old value for later tests.
        System.setProperty("server.url", server.url("/").toString());
        try {
            LoginManager.getInstance().saveLogin("t", newPhone(), "abc12345");
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .addInterceptor(new com.selnotor.driver.net.AuthInterceptor()).build();
            okhttp3.Request request = new okhttp3.Request.Builder().url(server.url("/task/list")).build();

            // A body that is not JSON must pass through unchanged, along with its status code.
            server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
            try (okhttp3.Response page = client.newCall(request).execute()) {
                assertEquals(502, page.code());
                assertEquals("<html>Bad Gateway</html>", page.body().string());
            }

            // The first reply says the token is invalid, and the empty reply queued next answers
            // the re-login attempt. The original reply must still reach the caller unchanged.
            String expired = "{\"resultCode\":\"101021\",\"resultDesc\":\"登录已失效\"}";
            server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(expired));
            server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(""));
            try (okhttp3.Response reply = client.newCall(request).execute()) {
                assertEquals(expired, reply.body().string());
            }
        } finally {
            System.setProperty("server.url", url);
            server.shutdown();
        }
    }
}
