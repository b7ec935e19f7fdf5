/*
 * Robolectric tests for a rider's delivery flow: the task detail, picking goods on the commodity
 * screen, signing off a receiver as delivered or not delivered, the records and photo viewer that
 * follow, the receipt screen, and paging of the tab list. Each test logs in a new phone with a
 * token the backend issues directly, and seeds tasks through backend.delivery. It follows each
 * screen an activity starts by starting it from the recorded intent, and feeds results back with
 * receiveResult. Assertions read both the screens and the backend's stored state.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityGathering;
import com.selnotor.driver.module.commodity.activity.ActivityCommodityDetail;
import com.selnotor.driver.module.commodity.activity.ActivityReceiptDetail;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityDeliveredInfo;
import com.selnotor.driver.module.mission.activity.ActivityMapMission;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredCommitInfo;
import com.selnotor.driver.module.mission.activity.ActivityNotDeliveredInfo;
import com.selnotor.driver.module.mission.activity.ActivityStoreImage;
import com.selnotor.driver.module.mission.activity_new.ActivityCurrentMissionDetail;
import com.selnotor.driver.net.Response.TabMissionListResponse;
import com.selnotor.TabType;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import app.login.LoginManager;
import backend.Stop;
import contract.MissionListView;
import presenter.MissionListPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-progress task detail, receipt, commodity, sign-off screens and records, photo pager, tab list. */
public class DeliveryTest extends AppTest {

    /**
     * Increases on every login, so each test gets its own rider account.
     */
    private static int phoneNo = 10;

    private static String login() {
        // For example, the first call gives 1390004, then 10, then 00, which is 13900041000:
        // eleven digits while the counter stays at two digits.
        String phone = "1390004" + (phoneNo++) + "00";
        backend.addAccount(phone, "abc123");
        // The token is issued by the backend and saved the way a login would save it, so the login
        // screen is skipped.
        String token = backend.issueToken(phone);
        LoginManager.getInstance().saveLogin(token, phone, "abc123");
        CavalierApplication.setToken(token);
        // Grants the permissions listed in AppTest before any screen starts.
        grantPermissions();
        return phone;
    }

    private static Stop shop() {
        return new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95);
    }

    private static Stop customer(String name) {
        return new Stop(name, "南山大道1088号", name, "13633334444", 22.53, 113.92);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        // findViewById on the decor view searches the whole window, including dialogs' own windows
        // only when called on those.
        return a.getWindow().getDecorView();
    }

    private static void later(long ms) {
        // Advances the looper's clock by ms and runs whatever falls due, which idle alone would
        // not run for delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The task's detail screen as the mission list starts it, once loaded. */
    private static ActivityCurrentMissionDetail detail(String taskNo) {
        Intent intent = new Intent(app(), ActivityCurrentMissionDetail.class).putExtra("mission_task_no", taskNo);
        ActivityCurrentMissionDetail a = start(ActivityCurrentMissionDetail.class, intent);
        // The mission id text equals the task number only after the detail reply has been bound.
        waitFor(() -> text(root(a), R.id.tv_mission_id).equals(taskNo));
        return a;
    }

    /** The n-th receiver row of the detail. */
    private static View row(Activity a, int n) {
        RecyclerView list = root(a).findViewById(R.id.recyclerview);
        // Children exist only once the list has laid out that many rows, so the wait also covers
        // the detail reply.
        waitFor(() -> list.getChildCount() > n);
        return list.getChildAt(n);
    }

    /** The detail of a task the rider has just picked up on it. */
    private static ActivityCurrentMissionDetail picked(String taskNo) {
        ActivityCurrentMissionDetail a = detail(taskNo);
        click(root(a).findViewById(R.id.pick_btn));
        // pick_container appears once the reply to the pick-up has been applied.
        waitFor(() -> root(a).findViewById(R.id.pick_container).isShown());
        return a;
    }

    /** A tap, and the frame after it (the debounced buttons take one tap a frame). */
    private static void click(View v) {
        // Unlike AccountTest's tap, this checks that the view is on screen but not that it is
        // enabled.
        onScreen(v).performClick();
        idle();
    }

    /** The commodity screen of a package, once loaded. */
    private static ActivityCommodityDetail commodity(String packageNo) {
        // The package number goes under the extra key that the screen itself defines.
        Intent intent = new Intent(app(), ActivityCommodityDetail.class).putExtra(ActivityCommodityDetail.idExtraKey, packageNo);
        ActivityCommodityDetail c = start(ActivityCommodityDetail.class, intent);
        // The reply has arrived once the pick button shows and the name field is not empty.
        waitFor(() -> root(c).findViewById(R.id.pick).isShown()
                && !text(root(c).findViewById(R.id.name), R.id.content).isEmpty());
        return c;
    }

    /** Starts the screen the given one started last, after checking it is of the type. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // nextStarted consumes the intent, so follow works once for each started screen.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting from the exact intent keeps its extras, as a real start would.
        return start(type, next);
    }

    /** A JPEG file standing for a photo the picker hands back. */
    private static Intent photo(String name) throws Exception {
        // Written to the cache dir, so the file URI points into the app's own storage.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The picker's result carries only the file URI as its data.
        return new Intent().setData(Uri.fromFile(f));
    }

    private static Dialog shownDialog(int id) {
        // A dialog is found by a view id it contains, and dismissed dialogs are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void pickUpReloadsAndStatusIsTheResult() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        ActivityCurrentMissionDetail a = picked(taskNo);
        // After pick-up the pick button hides and the receiver row offers its deliver buttons.
        assertFalse(root(a).findViewById(R.id.pick_btn).isShown());
        waitFor(() -> row(a, 0).findViewById(R.id.ll_deliver_buttons).isShown());
        // The snapshot's JSON text shows the task stored with taskStatus 3.
        assertTrue(backend.snapshot(phone).toString().contains("\"taskStatus\":3"));
        a.onBackPressed();
        // Leaving with back sets the result code to the task's new status, 3.
        assertEquals(3, shadowOf(a).getResultCode());
    }

    @Test
    public void unknownTaskShowsErrorPage() {
        login();
        // T404 is a task number the backend has never issued.
        Intent intent = new Intent(app(), ActivityCurrentMissionDetail.class).putExtra("mission_task_no", "T404");
        ActivityCurrentMissionDetail a = start(ActivityCurrentMissionDetail.class, intent);
        // The refresh button of the error page exists only after the failed reply, so the lookup
        // is null until then.
        waitFor(() -> root(a).findViewById(R.id.btn_refresh_network_error) != null);
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
        // The scroll view that holds the task content stays hidden.
        assertFalse(root(a).findViewById(R.id.scrollview).isShown());
    }

    @Test
    public void callBdShowsItsPhoneOrTellsThereIsNone() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"), customer("王先生"));
        // Only the first receiver gets a BD contact, and the second has none.
        backend.delivery.setBd(backend.delivery.receiverIds(taskNo).get(0), "张BD", "13800001111", "1");
        ActivityCurrentMissionDetail a = detail(taskNo);
        row(a, 1).findViewById(R.id.tv_call_bd).performClick();
        // The second row has no BD phone and says so in a toast.
        waitFor(() -> "无BD手机号".equals(ShadowToast.getTextOfLatestToast()));
        row(a, 0).findViewById(R.id.tv_call_bd).performClick();
        waitFor(() -> shownDialog(R.id.tv_dialog_message) != null);
        String message = ((TextView) shownDialog(R.id.tv_dialog_message).findViewById(R.id.tv_dialog_message)).getText().toString();
        // The dialog text starts with the name and ends with the number, whatever lies between
        // them.
        assertTrue(message, message.startsWith("张BD") && message.endsWith("13800001111"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Robolectric's package manager resolves no activity for an intent unless one is added, so
        // a dialer is registered for ACTION_DIAL.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), dialer);
        shownDialog(R.id.tv_dialog_message).findViewById(R.id.btn_dialog_positive).performClick();
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:13800001111", nextStarted(a).getDataString());
    }

    @Test
    public void scmPickListsGoodsLeftThenCommodityScreenPicksThem() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        long sub = backend.delivery.receiverIds(taskNo).get(0);
        // Goods under a package number unique to this phone are not yet picked, so the pick-up
        // shows a pick list.
        backend.delivery.addGoods(taskNo, sub, "P" + phone, "红富士苹果", "箱", 5000, 2);
        ActivityCurrentMissionDetail a = detail(taskNo);
        click(root(a).findViewById(R.id.pick_btn));
        waitFor(() -> shownDialog(R.id.ll_pick_list) != null);
        assertEquals("红富士苹果", text(shownDialog(R.id.ll_pick_list).findViewById(R.id.ll_pick_list), R.id.tv_commodity_name));
        // Confirming closes the list; the commodity screen is then started directly instead of
        // being followed from the detail.
        shownDialog(R.id.ll_pick_list).findViewById(R.id.btn_dialog_confirm).performClick();

        ActivityCommodityDetail c = commodity("P" + phone);
        assertEquals("红富士苹果", text(root(c).findViewById(R.id.name), R.id.content));
        TextView label = root(c).findViewById(R.id.name).findViewById(R.id.title);
        assertEquals("商品名称", label.getText().toString());
        // Alpha 0xff means the label's colour is fully opaque.
        assertEquals(0xff, Color.alpha(label.getCurrentTextColor()));
        assertEquals("2箱", text(root(c).findViewById(R.id.weight), R.id.content));
        assertEquals("鲜果便利店", text(root(c).findViewById(R.id.seller_name), R.id.content));
        click(root(c).findViewById(R.id.pick));
        // The commodity screen closes itself after a successful pick.
        waitFor(c::isFinishing);
        assertTrue(backend.delivery.isPicked("P" + phone));

        click(root(a).findViewById(R.id.pick_btn));
        // With every package picked, the next tap brings a confirmation dialog that has no pick
        // list.
        waitFor(() -> shownDialog(R.id.btn_dialog_confirm) != null && shownDialog(R.id.ll_pick_list) == null);
    }

    @Test
    public void deliveredSignOffNeedsPhotoThenRecordShowsIt() throws Exception {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        // The receiver id, as a string, is the key under which the backend records the drop-off.
        String sub = String.valueOf(backend.delivery.receiverIds(taskNo).get(0));
        ActivityCurrentMissionDetail a = picked(taskNo);
        row(a, 0).findViewById(R.id.tv_deliver).performClick();
        ActivityDeliveredCommitInfo commit = follow(a, ActivityDeliveredCommitInfo.class);
        View croot = root(commit);
        ((EditText) croot.findViewById(R.id.et_remark)).setText("放在门口");
        click(croot.findViewById(R.id.pick_btn));
        // Without a photo the submit is refused at once with a toast.
        assertEquals(commit.getString(R.string.please_add_image), ShadowToast.getTextOfLatestToast());

        RecyclerView grid = croot.findViewById(R.id.recyclerView);
        // The grid starts with one cell, and tapping it opens the photo chooser dialog.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        // The photo comes back as the result of the intent the screen started.
        shadowOf(commit).receiveResult(nextStarted(commit), Activity.RESULT_OK, photo("door.jpg"));
        idle();
        // The grid has one more cell than before, for the chosen photo.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(croot.findViewById(R.id.pick_btn));
        waitFor(() -> commit.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes only after a delay, so the clock moves 700 ms before the check.
        later(700);
        assertTrue(commit.isFinishing());
        // The backend stored the remark and exactly one photo for this receiver.
        assertEquals("放在门口", backend.delivery.drop(sub).get("remark").getAsString());
        assertEquals(1, backend.delivery.drop(sub).getAsJsonArray("photos").size());

        // the only receiver signed off: the task is finished
        shadowOf(a).receiveResult(commit.getIntent(), Activity.RESULT_OK, null);
        // The finish container appears once the detail has reloaded the finished task.
        waitFor(() -> root(a).findViewById(R.id.finish_container).isShown());
        row(a, 0).findViewById(R.id.tv_receiver_status).performClick();
        ActivityDeliveredInfo info = follow(a, ActivityDeliveredInfo.class);
        // The record shows the remark that was submitted.
        waitFor(() -> text(root(info), R.id.tv_remark).equals("放在门口"));
        RecyclerView photos = root(info).findViewById(R.id.recyclerView);
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
        ActivityStoreImage viewer = follow(info, ActivityStoreImage.class);
        // The viewer's pager holds one page, for the single uploaded photo.
        assertEquals(1, ((ViewPager) root(viewer).findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(root(viewer).findViewById(R.id.photoView).isShown());
        click(root(viewer).findViewById(R.id.image_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void notDeliveredNeedsReasonThenCollectsAndRecordShowsReason() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        long id = backend.delivery.receiverIds(taskNo).get(0);
        // The amount is in cents: 1250 is shown later as ¥12.50. A sum to collect turns the submit
        // into submit-and-collect and leads on to the gathering screen.
        backend.delivery.setCollect(id, 1250);
        ActivityCurrentMissionDetail a = picked(taskNo);
        row(a, 0).findViewById(R.id.tv_undeliver).performClick();
        ActivityNotDeliveredCommitInfo commit = follow(a, ActivityNotDeliveredCommitInfo.class);
        View croot = root(commit);
        assertEquals("提交并收款", text(croot, R.id.pick_btn));
        click(croot.findViewById(R.id.pick_btn));
        // Without a reason the submit is refused with a toast, with no waiting needed.
        assertEquals(commit.getString(R.string.please_select_not_deliver_reason), ShadowToast.getTextOfLatestToast());
        ((RecyclerView) croot.findViewById(R.id.reason_recycler_view)).getChildAt(1).performClick();
        click(croot.findViewById(R.id.pick_btn));
        waitFor(() -> commit.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
        // Choosing the second row of reasons stored reasonType 2.
        assertEquals(2, backend.delivery.drop("" + id).get("reasonType").getAsInt());
        later(700);
        // After the delay, the screen moves on to collecting the amount set above.
        Intent gathering = nextStarted(commit);
        assertEquals(ActivityGathering.class.getName(), gathering.getComponent().getClassName());
        assertEquals("" + id, gathering.getStringExtra("PARAMS_ORDER_ID"));
        // The amount reaches the gathering screen unchanged in cents, 1250.
        assertEquals(1250, gathering.getIntExtra("PARAMS_RECEIVABLE_AMOUNT", 0));

        shadowOf(a).receiveResult(commit.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> row(a, 0).findViewById(R.id.tv_receiver_status).isShown());
        row(a, 0).findViewById(R.id.tv_receiver_status).performClick();
        ActivityNotDeliveredInfo info = follow(a, ActivityNotDeliveredInfo.class);
        waitFor(() -> text(root(info), R.id.reason).equals("收货人拒收"));
        // The payment block shows 1250 cents as ¥12.50, and the picture block stays hidden because
        // no photo was sent.
        assertEquals("¥12.50", text(root(info), R.id.tv_prive_need));
        assertTrue(root(info).findViewById(R.id.ll_need_pay).isShown());
        assertFalse(root(info).findViewById(R.id.pictureContainer).isShown());
    }

    @Test
    public void receiptShowsOrdersAndTotalAndOpensCallMapSignOff() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        long id = backend.delivery.receiverIds(taskNo).get(0);
        backend.delivery.addGoods(taskNo, id, "R" + phone, "红富士苹果", "箱", 5000, 2);
        backend.delivery.addGoods(taskNo, id, "S" + phone, "香蕉", "把", 1000, 1);
        backend.delivery.setReceiptFees(id, 500, 200);
        // Both packages are picked on the commodity screen first, so the receipt button shows on
        // the receiver row.
        for (String packageNo : new String[]{"R" + phone, "S" + phone}) {
            ActivityCommodityDetail c = commodity(packageNo);
            click(root(c).findViewById(R.id.pick));
            waitFor(c::isFinishing);
        }
        ActivityCurrentMissionDetail b = detail(taskNo);
        waitFor(() -> row(b, 0).findViewById(R.id.tv_receipt).isShown());
        row(b, 0).findViewById(R.id.tv_receipt).performClick();
        ActivityReceiptDetail r = follow(b, ActivityReceiptDetail.class);
        View rroot = root(r);
        // The total text appears once the receipt reply has been bound.
        waitFor(() -> text(rroot, R.id.total).equals("¥113.00"));
        assertEquals("共1条订单", text(rroot, R.id.num_order));
        assertEquals("共2项商品", text(rroot, R.id.num_commodity));
        assertEquals(3, ((ExpandableListView) rroot.findViewById(R.id.list)).getCount());
        assertEquals("陈小姐", text(rroot, R.id.receive_address));
        click(rroot.findViewById(R.id.call));
        // The call button shows an alert dialog whose message is the receiver's phone.
        assertEquals("13633334444", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissed so that it cannot be taken for a dialog in the checks that follow.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(rroot.findViewById(R.id.locate));
        assertEquals(ActivityMapMission.class.getName(), nextStarted(r).getComponent().getClassName());
        click(rroot.findViewById(R.id.deliver));
        Intent commit = nextStarted(r);
        assertEquals(ActivityDeliveredCommitInfo.class.getName(), commit.getComponent().getClassName());
        // The sign-off screen gets the receiver id and the task number as string extras.
        assertEquals("" + id, commit.getStringExtra("address_id"));
        assertEquals(taskNo, commit.getStringExtra("task_no"));

        // signed off as not delivered from the receipt: payment of the whole receipt is collected
        click(rroot.findViewById(R.id.un_deliver));
        // Follows the not-delivered screen that the receipt just started.
        ActivityNotDeliveredCommitInfo nd = follow(r, ActivityNotDeliveredCommitInfo.class);
        ((RecyclerView) root(nd).findViewById(R.id.reason_recycler_view)).getChildAt(0).performClick();
        click(root(nd).findViewById(R.id.pick_btn));
        waitFor(() -> nd.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
        later(700);
        // The whole receipt is collected: 11300 cents, the same sum shown as ¥113.00.
        assertEquals(11300, nextStarted(nd).getIntExtra("PARAMS_RECEIVABLE_AMOUNT", 0));
        shadowOf(r).receiveResult(nd.getIntent(), Activity.RESULT_OK, null);
        // After the OK result the receipt reloads and offers the sign-off record.
        waitFor(() -> rroot.findViewById(R.id.see_deliver_info).isShown());
        assertEquals("异常签收", text(rroot, R.id.tv_paystatus));
        click(rroot.findViewById(R.id.tv_detail));
        Intent collect = nextStarted(r);
        assertEquals(ActivityGathering.class.getName(), collect.getComponent().getClassName());
        assertEquals("" + id, collect.getStringExtra("PARAMS_ORDER_ID"));
        // The default is true, so reading false proves the screen sent false rather than leaving
        // the extra out.
        assertFalse(collect.getBooleanExtra("PARAMS_IS_NORMAL", true));
    }

    @Test
    public void receiptWithoutGoodsShowsNoSortingRecord() {
        String phone = login();
        String taskNo = backend.delivery.addTask(phone, 800, shop(), customer("陈小姐"));
        long id = backend.delivery.receiverIds(taskNo).get(0);
        // Starts the receipt screen by receiver id alone, with no goods added.
        Intent intent = new Intent(app(), ActivityReceiptDetail.class).putExtra("subTaskId", "" + id);
        ActivityReceiptDetail r = start(ActivityReceiptDetail.class, intent);
        waitFor(() -> {
            TextView tip = root(r).findViewById(R.id.tv_common_empty_tip);
            // The empty tip may not be inflated yet, so the wait checks for null first.
            return tip != null && tip.isShown() && tip.getText().toString().equals("该订单下无分拣流水");
        });
        // The sign-off controls stay hidden when there is nothing to deliver.
        assertFalse(r.findViewById(R.id.deliver_view).isShown());
    }

    @Test
    public void tabListRefreshesAndPagesByTab() {
        String phone = login();
        // Twelve tasks fill a first page of ten and leave two for the next page.
        for (int i = 0; i < 12; i++) {
            backend.delivery.addTask(phone, 100, shop(), customer("客" + i));
        }
        TabMissionListResponse[] last = new TabMissionListResponse[1];
        boolean[] refresh = new boolean[1];
        // a minimal view: only the list answer is kept
        MissionListView view = (MissionListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MissionListView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("onListLoaded")) {
                        last[0] = (TabMissionListResponse) args[0];
                        refresh[0] = (Boolean) args[1];
                    }
                    return null;
                });
        // The presenter runs with no screen, so only its requests and callbacks are tested.
        MissionListPresenter p = new MissionListPresenter(view);
        p.refresh(TabType.NEW);
        waitFor(() -> last[0] != null);
        assertTrue(refresh[0]);
        // The first page holds 10 of the 12 tasks.
        assertEquals(10, last[0].getList().size());
        assertFalse(p.isLastPage());
        // Cleared so that the wait below sees only the next answer.
        last[0] = null;
        p.loadMore(TabType.NEW);
        waitFor(() -> last[0] != null);
        assertFalse(refresh[0]);
        // After loadMore the view receives all 12 tasks, so pages are joined in the list it gets.
        assertEquals(12, last[0].getList().size());
        assertTrue(p.isLastPage());
        last[0] = null;
        p.refresh(TabType.PROCESSING);
        waitFor(() -> last[0] != null);
        // PROCESSING has no tasks, and an empty answer counts as the last page.
        assertEquals(0, last[0].getList().size());
        assertTrue(p.isLastPage());
    }
}
