/*
 * Tests the rider's personal screens under Robolectric, using the backend object held by AppTest.
 * Each test first calls login(), which creates a fresh account, saves the login and sets the app
 * token. It then starts a screen, clicks, types or touches its views, and checks the intents
 * started, the toasts, the dialogs and the account the backend stores. Every helper idles the main
 * looper after it acts, so posted work has run before the next assertion. waitFor is used wherever
 * the screen waits on a network reply.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.cavalier.commonui.view.TableViewNew;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.net.Response.CertificationInfoResponse;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.module.mission.activity.ActivitySplash;
import com.selnotor.driver.module.my.activity.*;
import com.selnotor.driver.module.my.fragment.FragmentPersonal;
import com.selnotor.driver.module.setting.activity.ActivityAbout;
import com.selnotor.driver.module.setting.activity.ActivityPushSetting;
import com.selnotor.driver.module.wallet.activity.ActivityForgetPayPwd;
import com.xg.core.dialog.LoadingDialogMum;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.login.LoginManager;
import app.util.SelectedIdentifyStore;
import user.UserManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre, logout, avatar, phone change, passwords, certification and role choice. */
public class PersonalTest extends AppTest {

    /**
     * Static, so the counter is shared by every test in the class and each login() gets a number
     * no earlier test used. Example: the first call gives 13900021000 and the next 13900021001,
     * because the counter is post-incremented after it is read.
     */
    private static int phoneNo = 1000;

    private static String newPhone() { return "1390002" + (phoneNo++); }

    /** A new rider with the given certification status, logged in (password abc12345). */
    private static String login(String status) {
        String phone = newPhone();
        // The account must exist before its status and token are set, since both are looked up by
        // phone.
        backend.addAccount(phone, "abc12345");
        backend.setCertificationStatus(phone, status);
        // The token is saved with the login and also set on the application, so screens started
        // later see a logged-in rider.
        String token = backend.issueToken(phone);
        LoginManager.getInstance().saveLogin(token, phone, "abc12345");
        CavalierApplication.setToken(token);
        // Granted up front so that screens asking for permissions carry on;
        // refusedPermissionKeepsSplash in StartTest shows the splash stopping when they are
        // refused.
        grantPermissions();
        return phone;
    }

    private static View root(Activity a) { return a.getWindow().getDecorView(); }
    /**
     * The cast means the id must name a TextView or a subclass; an id missing from the tree makes
     * findViewById return null and this throws.
     */
    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** Types into a text view, or into the input of a form row. */
    private static void type(View root, int id, String s) {
        // Form rows wrap their editor in a child with id et_title. When the found view has such a
        // child the text goes there; otherwise the view itself must be a TextView.
        View v = root.findViewById(id), input = v.findViewById(R.id.et_title);
        onScreen((TextView) (input != null ? input : v)).setText(s);
        idle();
    }

    private static void click(View root, int id) {
        onScreen(root.findViewById(id)).performClick();
        idle();
    }

    /** Runs the click handler of a view the screen keeps hidden. */
    private static void handler(View root, int id) {
        // Skips the onScreen step that click uses, so this still works on a view the screen keeps
        // hidden.
        root.findViewById(id).performClick();
        idle();
    }

    private static String started(Activity a) {
        Intent next = nextStarted(a);
        // Returns null when the activity started nothing new. Otherwise it returns the component's
        // class name, so the intent must be explicit.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }
    /**
     * Takes the decor view of the dialog shown most recently; this throws if no dialog has been
     * shown yet.
     */
    private static View latestDialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }

    private static ActivityMain personalTab() {
        ActivityMain main = start(ActivityMain.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        idle();
        return main;
    }

    private static void touch(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first y becomes ACTION_DOWN, the last ACTION_UP and every one between
            // ACTION_MOVE. With two equal ys this is a tap in place, as in the car-type wheel
            // below. With a single y only a DOWN is sent, because the i == 0 test is checked
            // first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t, and each event is 10 ms after the one before it.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i], 0));
        }
        idle();
    }

    private static void pullDown(View view) {
        // Twelve points give a DOWN, ten MOVEs stepping 40 px from 50 to 450, and an UP. The
        // repeated 450 makes the UP land where the last MOVE ended.
        touch(view, view.getWidth() / 2f, 50, 90, 130, 170, 210, 250, 290, 330, 370, 410, 450, 450);
    }

    /** Picks a real image through the picture dialog shown last, handing the picker's result back. */
    private static void pickImage(Activity a, String name) throws Exception {
        // The picture dialog must be the latest dialog, and choosing a photo must start the picker
        // as the next intent.
        click(latestDialog(), R.id.tv_select_photo);
        Intent picker = nextStarted(a);
        assertEquals("com.neteaseyx.image.ugallery.activity.ActivityTakePhotos", picker.getComponent().getClassName());
        // Written to the activity's cache directory as name.jpg, so a test can delete it later, as
        // the last test does with car.jpg.
        File file = new File(a.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes a real 120x80 JPEG, so that whatever reads or uploads the picked file gets
            // valid image data.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file URI back as the picker's RESULT_OK reply to the intent the activity
        // started.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Whether the push account is still bound (unbinding fails when none is). */
    private static boolean pushBound() {
        // A one-element array, so the anonymous callback can record success.
        boolean[] bound = new boolean[1];
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            public void onSuccess(String s) { bound[0] = true; }
            public void onFailed(String code, String msg) { }
        });
        // The flag is read as soon as unbindAccount returns, so the answer depends on the callback
        // having been called before then.
        return bound[0];
    }

    @Test
    public void personalTabShowsInfoRefreshesAndOpensRows() {
        // With INIT status the certification row should show its un-certified title and the avatar
        // should not open the profile.
        String phone = login("INIT");
        backend.setProfile(phone, "王小骑", null);
        ActivityMain main = personalTab();
        View root = null;
        // Keeps the last FragmentPersonal in the manager's list; root stays null if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            root = f instanceof FragmentPersonal ? f.getView() : root;
        }
        // An effectively final copy for the lambda, because root was reassigned in the loop.
        View page = root;
        waitFor(() -> "王小骑".equals(text(page, R.id.text_nickname)));
        assertEquals(phone, text(root, R.id.tv_phone));
        // Checks every dialog ever shown. A dialog whose content is a LoadingDialogMum may remain
        // only if it is no longer showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the loading spinner is gone
            View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            assertFalse(d.isShowing() && content instanceof LoadingDialogMum);
        }
        TableViewNew identification = root.findViewById(R.id.tableView_identification);
        assertEquals("未认证", identification.getRightTitle());
        // Parallel arrays: clicking rows[i] must start opens[i], so the two must be edited
        // together.
        int[] rows = {R.id.tableView_chargeback, R.id.tableView_identification, R.id.tableView_modify_pwd, R.id.tableView_about};
        Class<?>[] opens = {ActivityPushSetting.class, ActivityIdentificationFirst.class, ActivityModifyPwd.class, ActivityAbout.class};
        for (int i = 0; i < rows.length; i++) {
            click(root, rows[i]);
            assertEquals(opens[i].getName(), started(main));
        }
        assertFalse(root.findViewById(R.id.img_head).isClickable());

        // The status changes only on the backend; the pull-down refresh is what makes the page
        // fetch it again.
        backend.setCertificationStatus(phone, "APPLY");
        pullDown(root.findViewById(R.id.swipe_to_load_layout));
        waitFor(() -> "认证中".equals(identification.getRightTitle()));
        click(root, R.id.tableView_identification);
        // With APPLY status the same row leads to the result page instead of the first form.
        assertEquals(ActivityCertificationResult.class.getName(), started(main));

        backend.setCertificationStatus(phone, "SUCCESS");
        pullDown(root.findViewById(R.id.swipe_to_load_layout));
        // After SUCCESS the identification row is hidden, a tag is shown in its place, and the
        // avatar becomes the way into the profile.
        waitFor(() -> !identification.isShown());
        assertTrue(root.findViewById(R.id.identification_tag).isShown());
        assertTrue(root.findViewById(R.id.img_head).isClickable());
        click(root, R.id.img_head);
        assertEquals(ActivityPersonalProfile.class.getName(), started(main));
    }

    @Test
    public void frozenAccountOffersServiceCallOrLogout() {
        login("FROZEN");
        // Binds a push account here, so that pushBound() can show afterwards that logging out
        // unbound it.
        CavalierApplication.getInstance().bindUserAccount("frozen-rider");
        ActivityPersonal personal = start(ActivityPersonal.class);
        // Waits for a showing dialog that has a title view, not just for any dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && latestDialog().findViewById(R.id.text_dialog_title) != null);
        View dialog = latestDialog();
        assertEquals(personal.getString(R.string.driver_account_frozen), text(dialog, R.id.text_dialog_title));
        // The right button dials the service number taken from resources; the left button, clicked
        // next, logs out.
        click(dialog, R.id.btn_dialog_right);
        Intent dial = nextStarted(personal);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + personal.getString(R.string.service_phone), dial.getDataString());
        click(dialog, R.id.btn_dialog_left);
        assertEquals(ActivityLogin.class.getName(), started(personal));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(pushBound());
    }

    @Test
    public void exitButtonLogsOutAndNextStartOpensLogin() {
        login("SUCCESS");
        CavalierApplication.getInstance().bindUserAccount("exit-rider");
        ActivityMain main = personalTab();
        click(root(main), R.id.exit_login);
        click(latestDialog(), R.id.btn_dialog_right);
        assertEquals(ActivityLogin.class.getName(), started(main));
        assertTrue(main.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(pushBound());
        // A new splash must go to login rather than main, which shows the saved login was cleared
        // and not only the in-memory state.
        ActivitySplash splash = start(ActivitySplash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(ActivityLogin.class.getName(), started(splash));
    }

    @Test
    public void pickedHeadImageIsUploadedAndSaved() throws Exception {
        String phone = login("SUCCESS");
        ActivityPersonalProfile profile = start(ActivityPersonalProfile.class);
        View root = root(profile);
        // Waiting for the phone number shows that the profile has loaded before its head row is
        // used.
        waitFor(() -> phone.equals(text(root, R.id.iv_contact_way)));
        click(root, R.id.rl_head_layout);
        pickImage(profile, "head");
        waitFor(() -> profile.getString(R.string.head_img_modify_succ).equals(toast()));
        String head = backend.snapshot(phone).get("headImage").getAsString();
        // The stored head image is a URL under the backend's files path, which shows the upload
        // happened before the save.
        assertTrue(head.startsWith(backend.url() + "files/"));
    }

    @Test
    public void phoneIsChangedWithTheSmsCodeAndAWrongCodeIsRefused() {
        String phone = login("SUCCESS");
        ActivityPersonalProfile profile = start(ActivityPersonalProfile.class);
        waitFor(() -> phone.equals(text(root(profile), R.id.iv_contact_way)));
        click(root(profile), R.id.rl_contact_way_layout);
        // Robolectric only records started intents, so each next screen is started here from the
        // intent the previous one sent.
        ActivityPersonalProfileRenewalPhone bound = start(ActivityPersonalProfileRenewalPhone.class, nextStarted(profile));
        assertEquals(phone, text(root(bound), R.id.tv_phone_number));
        click(root(bound), R.id.btn_commit);
        ActivityRenewalPhoneNumber renewal = start(ActivityRenewalPhoneNumber.class, nextStarted(bound));
        View root = root(renewal);
        String fresh = newPhone();
        type(root, R.id.phone_num, fresh);
        // A partial two-digit code is typed first to show that the code button stays enabled while
        // the code field has text.
        type(root, R.id.input_identify_code, "12");
        assertTrue("a code can be asked for while one is typed", root.findViewById(R.id.get_ide_code).isEnabled());
        click(root, R.id.get_ide_code);
        waitFor(() -> backend.lastSmsCode(fresh) != null);
        String code = backend.lastSmsCode(fresh);
        // Picks between 000000 and 111111 so the typed code always differs from the one that was
        // sent.
        type(root, R.id.input_identify_code, code.equals("000000") ? "111111" : "000000");
        click(root, R.id.btn_commit);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // The refused attempt leaves the stored phone unchanged.
        assertEquals(phone, backend.snapshot(phone).get("phone").getAsString());
        type(root, R.id.input_identify_code, code);
        click(root, R.id.btn_commit);
        waitFor(() -> bound.isFinishing());
        // After the change the account is found under the new number.
        assertEquals(fresh, backend.snapshot(fresh).get("phone").getAsString());
        waitFor(renewal::isFinishing);
        waitFor(() -> fresh.equals(text(root(profile), R.id.iv_contact_way)));
    }

    /** Types six digits into the pay-password dialog shown under the given title. */
    private static void payPwd(ActivityModifyPwd a, int title, String digits) {
        PayPwdDialog dialog = null;
        // Keeps the last PayPwdDialog that is still added; dialogs from earlier steps that have
        // been removed are skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayPwdDialog && f.isAdded()) {
                dialog = (PayPwdDialog) f;
            }
        }
        View content = dialog.getDialog().getWindow().getDecorView();
        // The title check proves which step of the flow the dialog is on before digits are
        // entered.
        assertEquals(a.getString(title), text(content, R.id.tv_pay_pwd_title));
        ((TextView) content.findViewById(R.id.et_pay_pwd)).setText(digits);
        idle();
    }

    @Test
    public void payPasswordIsChangedThroughItsDialogsOrLeadsToForgetPage() {
        String phone = login("SUCCESS");
        backend.setPayPassword(phone, "123456");
        ActivityModifyPwd pwd = start(ActivityModifyPwd.class);
        // certified, yet this version keeps the pay-password rows hidden once the status has come
        long loaded = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > loaded);
        assertFalse(root(pwd).findViewById(R.id.modify_pay_pwd).isShown());
        // the row's click handler still runs the change
        handler(root(pwd), R.id.modify_pay_pwd);
        // Trace: old 123456, then new 123456 equal to the old one, is refused with a toast and the
        // new-password step is asked again. New 654321 confirmed as 654320 is a mismatch and the
        // confirm step is asked again. The last line, 654321, sends the change.
        payPwd(pwd, R.string.input_origin_pay_pwd, "123456");
        payPwd(pwd, R.string.input_new_pay_pwd, "123456");
        assertEquals(pwd.getString(R.string.new_old_identical), toast());
        payPwd(pwd, R.string.input_new_pay_pwd, "654321");
        payPwd(pwd, R.string.input_new_pay_pwd_confirm, "654320");
        assertEquals(pwd.getString(R.string.new_old_diff), toast());
        payPwd(pwd, R.string.input_new_pay_pwd_confirm, "654321");
        waitFor(() -> pwd.getString(R.string.modify_pay_pwd_succ).equals(toast()));
        assertEquals("654321", backend.snapshot(phone).get("payPassword").getAsString());

        backend.setPayPassword(phone, null); // none set yet: the server refuses and the forget page opens
        handler(root(pwd), R.id.modify_pay_pwd);
        payPwd(pwd, R.string.input_origin_pay_pwd, "111111");
        payPwd(pwd, R.string.input_new_pay_pwd, "222222");
        payPwd(pwd, R.string.input_new_pay_pwd_confirm, "222222");
        // The server's refusal text is shown as a toast, and the forget-password page is started
        // after it.
        waitFor(() -> "请先设置支付密码".equals(toast()));
        assertEquals(ActivityForgetPayPwd.class.getName(), started(pwd));
    }

    @Test
    public void loginPasswordIsChangedAndAMismatchIsRefused() {
        String phone = login("INIT");
        ActivityModifyPwd hub = start(ActivityModifyPwd.class);
        click(root(hub), R.id.modify_login_pwd);
        ActivityModifyLoginPwd pwd = start(ActivityModifyLoginPwd.class, nextStarted(hub));
        View root = root(pwd);
        type(root, R.id.old_pwd, "abc12345");
        type(root, R.id.new_pwd, "xyz67890");
        type(root, R.id.pwd_confirm, "xyz67899");
        // The mismatch is caught on the device, so the toast is checked straight after the click
        // with no wait.
        click(root, R.id.btn_commit);
        assertEquals(pwd.getString(R.string.password_differ), toast());
        type(root, R.id.pwd_confirm, "xyz67890");
        click(root, R.id.btn_commit);
        waitFor(pwd::isFinishing);
        // The stored password is checked only after the page finishes, because it finishes once
        // the change has gone through.
        assertEquals("xyz67890", backend.snapshot(phone).get("password").getAsString());
    }

    @Test
    public void certificationIsSubmittedInTwoStepsThenShownAndReapplied() throws Exception {
        String phone = login("INIT");
        ActivityIdentificationFirst first = start(ActivityIdentificationFirst.class);
        View root = root(first);
        type(root, R.id.vst_real_name, "李四");
        // This 17-character number is refused; the 18-character one ending in X below is accepted.
        type(root, R.id.vst_identify_auth, "11010519491231002");
        type(root, R.id.vst_phone_number, phone);
        click(root, R.id.etv_commit);
        assertEquals(first.getString(R.string.input_real_idcard), toast());
        type(root, R.id.vst_identify_auth, "11010519491231002X");
        // a letter typed in the middle is dropped, and only it
        ((TextView) root.findViewById(R.id.vst_identify_auth).findViewById(R.id.et_title)).getEditableText().insert(6, "a");
        assertEquals("11010519491231002X", text(root.findViewById(R.id.vst_identify_auth), R.id.et_title));
        // The first image picked is named front and the second back.
        click(root, R.id.rl_idcard_behind);
        pickImage(first, "front");
        click(root, R.id.rl_idcard_back);
        pickImage(first, "back");
        click(root, R.id.etv_commit);
        Intent[] next = new Intent[1];
        // Assigning inside the lambda keeps the intent that was found; the same pattern is used
        // after login in StartWalk.
        waitFor(() -> (next[0] = nextStarted(first)) != null);

        ActivityIdentificationSecond second = start(ActivityIdentificationSecond.class, next[0]);
        View root2 = root(second);
        // Submitting with nothing filled in stops at the plate number, which is checked first.
        click(root2, R.id.etv_commit);
        assertEquals(second.getString(R.string.car_number_can_not_empty), toast());
        type(root2, R.id.vst_plate_number, "粤B12345");
        // The car-type row opens its picker dialog through its inner rl_root.
        click(root2.findViewById(R.id.vst_car_type), R.id.rl_root);
        View wheel = latestDialog().findViewById(R.id.picker);
        touch(wheel, 5, wheel.getHeight() - 2, wheel.getHeight() - 2); // a tap below the middle: next item
        click(latestDialog(), R.id.tv_confirm);
        // Typed as 4.2 and stored as 4.20 (checked below), so the length is formatted to two
        // decimals on the way to the backend.
        type(root2, R.id.vst_car_box, "4.2");
        click(root2, R.id.rl_driver_licence);
        pickImage(second, "driver");
        click(root2, R.id.rl_driving_licence);
        pickImage(second, "car");
        click(root2, R.id.etv_commit);
        waitFor(() -> second.isFinishing() && first.isFinishing());
        JsonObject account = backend.snapshot(phone);
        JsonObject cert = account.getAsJsonObject("cert");
        // Submitting moves the account to APPLY and stores every field together with the four
        // uploaded image URLs.
        assertEquals("APPLY", account.get("certStatus").getAsString());
        assertEquals("李四", account.get("realName").getAsString());
        assertEquals("11010519491231002X", cert.get("idCardNo").getAsString());
        assertEquals("粤B12345", cert.get("carNumber").getAsString());
        assertEquals(1, cert.get("carType").getAsInt());
        assertEquals("4.20", cert.get("carLength").getAsString());
        for (String image : new String[]{"idCardImageFront", "idCardImageBack", "driverLicenceImage", "carLicenceImage"}) {
            assertTrue(image, cert.get(image).getAsString().startsWith(backend.url() + "files/"));
        }

        // With APPLY status the result page shows the in-review text and no resubmit button.
        ActivityCertificationResult result = start(ActivityCertificationResult.class);
        waitFor(() -> result.getString(R.string.identifing_des).equals(text(root(result), R.id.tv_identify_result_des)));
        assertFalse(root(result).findViewById(R.id.etv_commit).isShown());
        backend.setCertificationStatus(phone, "FAIL");
        // With FAIL status the resubmit button shows, and it opens the first step again with the
        // earlier answers filled in.
        ActivityCertificationResult failed = start(ActivityCertificationResult.class);
        waitFor(() -> failed.getString(R.string.identify_unSuccessful_des).equals(text(root(failed), R.id.tv_identify_result_des)));
        assertTrue(root(failed).findViewById(R.id.etv_commit).isShown());
        click(root(failed), R.id.etv_commit);
        ActivityIdentificationFirst again = start(ActivityIdentificationFirst.class, nextStarted(failed));
        assertEquals("李四", text(root(again).findViewById(R.id.vst_real_name), R.id.et_title));
        assertEquals("11010519491231002X", text(root(again).findViewById(R.id.vst_identify_auth), R.id.et_title));
    }

    @Test
    public void chosenRoleIsStoredAndMainOpens() {
        login("SUCCESS");
        ActivitySelectIdentity select = start(ActivitySelectIdentity.class);
        click(root(select), R.id.iv_driver);
        assertEquals("driver", SelectedIdentifyStore.getSelectedIdentify(select));
        assertEquals(ActivityMain.class.getName(), started(select));
        assertTrue(select.isFinishing());
    }

    @Test
    public void certificationPagesHandleInitStatusNoInfoAndUnreadableImages() throws Exception {
        // With INIT status the result page's button becomes clickable and its text is not the
        // success text.
        String phone = login("INIT");
        ActivityCertificationResult result = start(ActivityCertificationResult.class);
        waitFor(() -> root(result).findViewById(R.id.etv_commit).isClickable());
        assertNotEquals(result.getString(R.string.certification_success), text(root(result), R.id.tv_identify_result_des));

        // Started without an identify_info extra, the second step still checks the plate number
        // first.
        ActivityIdentificationSecond blank = start(ActivityIdentificationSecond.class);
        click(root(blank), R.id.etv_commit);
        assertEquals(blank.getString(R.string.car_number_can_not_empty), toast());

        // Prefilled info supplies the plate and the length, so the checks get past those fields to
        // the images.
        CertificationInfoResponse info = new CertificationInfoResponse();
        info.carNumber = "粤B12345";
        info.carLength = "4.2";
        ActivityIdentificationSecond second = start(ActivityIdentificationSecond.class,
                new Intent(app(), ActivityIdentificationSecond.class).putExtra("identify_info", info));
        View root = root(second);
        click(root, R.id.rl_driver_licence);
        pickImage(second, "driver");
        click(root, R.id.rl_driving_licence);
        pickImage(second, "car");
        // The car image is deleted after it was picked, so the page holds a path it can no longer
        // read.
        assertTrue(new File(second.getCacheDir(), "car.jpg").delete());
        click(root, R.id.etv_commit);
        // The submit fails on that image with the format-error text, the page stays open, and the
        // status on the backend remains INIT.
        assertTrue(toast().startsWith(second.getString(R.string.image_format_error)));
        assertFalse(second.isFinishing());
        assertEquals("INIT", backend.snapshot(phone).get("certStatus").getAsString());
    }
}
