/*
 * Robolectric tests that drive the wallet screens against the shared backend object: each test
 * logs in a fresh account, sets its balance, deposit, card or pay password on the backend, starts
 * an activity and checks both what it shows and what the backend holds afterwards. Screen actions
 * go through small helpers that assert the view is on screen, and for clicks enabled, then idle
 * the main looper so posted work runs before the next check. Moving between screens is done by
 * hand: follow reads the intent an activity started and starts that class with it, and picked
 * results are handed back through receiveResult.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTaskAnswer;
import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.wallet.activity.ActivityAddAccount;
import com.selnotor.driver.module.wallet.activity.ActivityBankCardType;
import com.selnotor.driver.module.wallet.activity.ActivityCardModify;
import com.selnotor.driver.module.wallet.activity.ActivityCardType;
import com.selnotor.driver.module.wallet.activity.ActivityDeposit;
import com.selnotor.driver.module.wallet.activity.ActivityForgetPayPwd;
import com.selnotor.driver.module.wallet.activity.ActivityMyWallet;
import com.selnotor.driver.module.wallet.activity.ActivityPayResultPage;
import com.selnotor.driver.module.wallet.activity.ActivityRecharge;
import com.selnotor.driver.module.wallet.activity.ActivityTradeDetail;
import com.selnotor.driver.module.wallet.activity.ActivityWithdraw;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.login.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: overview, trades, withdraw, deposit refund, recharge, bank account, pay password. */
public class WalletTest extends AppTest {

    /**
     * Shared by every test in the class and bumped on each login, so no two tests in a run share a
     * phone number.
     */
    private static int phoneNo = 10;

    /** A new rider (login password abcd1234), logged in; with a card and pay password 123456 if asked. */
    private static String login(boolean withCard) {
        // The first call gives "13900030100" and the next "13900030110", an eleven-digit number
        // each time.
        String phone = "13900030" + (phoneNo++) + "0";
        backend.addAccount(phone, "abcd1234");
        String token = backend.issueToken(phone);
        // The session is stored both in LoginManager and in CavalierApplication, so screens that
        // read either source see this account.
        LoginManager.getInstance().saveLogin(token, phone, "abcd1234");
        CavalierApplication.setToken(token);
        // Without a card the account has neither a pay password nor a bank account, which the
        // tests for the add-account and no-account paths rely on.
        if (withCard) {
            backend.setPayPassword(phone, "123456");
            backend.setBankAccount(phone, "招商银行", "6225880112345678", "张三");
        }
        return phone;
    }

    private static void click(Activity a, int id) {
        View v = onScreen(a.findViewById(id));
        // Asserting enabled first makes a disabled button fail the test rather than leave the
        // click silently ignored.
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        onScreen((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    /** Types into the pay-password dialog on screen. */
    private static void payPwd(FragmentActivity a, String pwd) {
        // If several pay-password dialogs are attached, the last one that is showing is used;
        // hidden or dismissed ones are skipped because their dialog is null or not showing.
        PayPwdDialog shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayPwdDialog && ((PayPwdDialog) f).getDialog() != null
                    && ((PayPwdDialog) f).getDialog().isShowing()) {
                shown = (PayPwdDialog) f;
            }
        }
        // The tests never press a confirm button after this call, so setting the text is what
        // submits the password. The dialog also stays up after a refused password, which is why a
        // test can call this again without clicking pay.
        assertNotNull("pay password dialog shown", shown);
        ((EditText) shown.getDialog().findViewById(R.id.et_pay_pwd)).setText(pwd);
        idle();
    }

    private static void waitToast(String text) {
        // String.valueOf turns "no toast yet" into "null", so the wait keeps going instead of
        // throwing.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static ActivityMyWallet wallet() {
        ActivityMyWallet wallet = start(ActivityMyWallet.class);
        // An empty balance means the wallet query has not answered yet, so every wallet test waits
        // on this before asserting.
        waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
        return wallet;
    }

    private static String walletField(String phone, String name) {
        // Reads the wallet object from the backend's JSON snapshot, so fields are compared as the
        // server stores them, not as the screen shows them.
        return backend.snapshot(phone).getAsJsonObject("wallet").get(name).getAsString();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        // Checks the target class before starting it, so a wrong navigation fails here rather than
        // in a later lookup.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting with the same intent keeps its extras, such as the bank-card or add-account
        // flags.
        return start(type, next);
    }

    @Test
    public void walletShowsMoneyAndOpensWithdraw() {
        String phone = login(true);
        backend.setBalance(phone, 12345);
        backend.setDeposit(phone, 5000);
        ActivityMyWallet wallet = wallet();
        // The backend holds cents: 12345 is shown as 123.45 and the deposit of 5000 as ¥50.00.
        assertEquals("123.45", text(wallet, R.id.tv_balance));
        assertEquals("¥50.00", text(wallet, R.id.tv_deposit));
        assertEquals("招商银行", text(wallet, R.id.tv_bank));
        // Only the last four digits of 6225880112345678 are shown.
        assertEquals("尾号5678", text(wallet, R.id.tv_card_id));
        click(wallet, R.id.bt_withdraw);
        assertEquals(ActivityWithdraw.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    @Test
    public void walletWithoutCardAsksForAccount() {
        login(false);
        ActivityMyWallet wallet = wallet();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_bank_add).getVisibility());
        click(wallet, R.id.ll_deposit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(wallet.getString(R.string.no_setting_withdraw_account),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        idle();
        Intent next = nextStarted(wallet);
        assertEquals(ActivityAddAccount.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("account_add", true));
    }

    @Test
    public void tradesPageOnScrollAndEmptyListShowsTip() {
        String phone = login(true);
        // The last trade added, i == 24, is the only "221" trade and the newest.
        for (int i = 0; i < 25; i++) {
            backend.addTrade(phone, i == 24 ? "221" : "210", 100);
        }
        ActivityTradeDetail trades = start(ActivityTradeDetail.class);
        RecyclerView list = (RecyclerView) trades.findViewById(R.id.rv_trade);
        waitFor(() -> list.getChildCount() > 0);
        // The first page holds 21 rows: 20 trades plus the loading line named below.
        assertEquals(21, list.getAdapter().getItemCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_price);
        // The newest trade comes first, so row 0 is the "221" trade of 100 cents, shown as +1.00.
        assertEquals("+1.00", first.getText().toString());
        waitFor(() -> {
            // The scroll sits inside the condition, so each evaluation scrolls again until the
            // second page brings the count to 25.
            list.scrollBy(0, 2000);
            return list.getAdapter().getItemCount() == 25;
        });
        // the last page came: the list ends with a trade, not the loading line
        assertNotNull(list.getLayoutManager().findViewByPosition(24).findViewById(R.id.tv_price));

        login(false);
        ActivityTradeDetail empty = start(ActivityTradeDetail.class);
        View root = empty.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.tv_common_empty_tip) != null
                && root.findViewById(R.id.tv_common_empty_tip).isShown());
        assertEquals(empty.getString(R.string.no_trade_data),
                ((TextView) root.findViewById(R.id.tv_common_empty_tip)).getText().toString());
    }

    @Test
    public void withdrawNeedsRightPayPwdAndEnoughBalance() {
        String phone = login(true);
        backend.setBalance(phone, 50000);
        ActivityWithdraw withdraw = start(ActivityWithdraw.class);
        waitFor(() -> text(withdraw, R.id.tv_balance).length() > 0);
        assertEquals("¥500.00", text(withdraw, R.id.tv_balance));
        type(withdraw, R.id.et_withdraw_price, "150");
        // a keyboard's points come as spanned text: the second is refused; typing over a selection replaces it
        EditText price = (EditText) withdraw.findViewById(R.id.et_withdraw_price);
        price.getText().append(new SpannableString("."));
        price.getText().append(new SpannableString("."));
        assertEquals("150.", price.getText().toString());
        // Replacing "150" in "150." with "2" keeps the point, giving "2."; the delete then leaves
        // a lone ".".
        price.getText().replace(0, 3, "2");
        assertEquals("2.", price.getText().toString());
        price.getText().delete(0, 1);
        assertFalse("a lone point, no pay", withdraw.findViewById(R.id.bt_pay).isEnabled());
        type(withdraw, R.id.et_withdraw_price, "");
        assertFalse("no amount, no pay", withdraw.findViewById(R.id.bt_pay).isEnabled());
        type(withdraw, R.id.et_withdraw_price, "128.14");
        click(withdraw, R.id.bt_pay);
        // A wrong password must leave the balance untouched, checked against the backend directly.
        payPwd(withdraw, "000000");
        waitToast("支付密码错误");
        assertEquals(50000, backend.balance(phone));

        // 100.00 is less than the 128.14 asked, so the same dialog, re-entered with the right
        // password, gets the balance refusal.
        backend.setBalance(phone, 10000);
        payPwd(withdraw, "123456");
        waitToast("余额不足");
        // A refused withdrawal keeps the page open for another try.
        assertFalse(withdraw.isFinishing());

        backend.setBalance(phone, 50000);
        payPwd(withdraw, "123456");
        waitFor(withdraw::isFinishing);
        // 201 is the result code the withdraw, recharge and add-account pages finish with on
        // success.
        assertEquals(201, shadowOf(withdraw).getResultCode());
        // 128.14 yuan is 12814 cents taken from 50000.
        assertEquals(50000 - 12814, backend.balance(phone));
    }

    @Test
    public void depositRefundWithPayPwdAndTopUpOpensRecharge() {
        String phone = login(true);
        backend.setDeposit(phone, 20000);
        ActivityMyWallet wallet = wallet();
        click(wallet, R.id.ll_deposit);
        ActivityDeposit deposit = follow(wallet, ActivityDeposit.class);
        assertEquals("200.00", text(deposit, R.id.tv_deposit));
        // With 200.00 deposited the top-up button is hidden; with 50.00 below, it is shown and
        // clickable.
        assertEquals(View.INVISIBLE, deposit.findViewById(R.id.bt_recharge).getVisibility());
        click(deposit, R.id.bt_withdraw_cash);
        payPwd(deposit, "123456");
        waitFor(deposit::isFinishing);
        // The refund takes out the whole deposit.
        assertEquals(0, backend.deposit(phone));

        backend.setDeposit(phone, 5000);
        ActivityMyWallet again = wallet();
        assertEquals("¥50.00", text(again, R.id.tv_deposit));
        click(again, R.id.ll_deposit);
        ActivityDeposit half = follow(again, ActivityDeposit.class);
        click(half, R.id.bt_recharge);
        assertEquals(ActivityRecharge.class.getName(), nextStarted(half).getComponent().getClassName());
    }

    @Test
    public void rechargeCancelledThenPaidShowsResult() {
        String phone = login(true);
        backend.setDeposit(phone, 3000);
        ActivityRecharge recharge = start(ActivityRecharge.class);
        waitFor(() -> text(recharge, R.id.tv_recharge_values).equals("¥70.00"));
        assertNotNull(onScreen((ImageView) recharge.findViewById(R.id.iv_alipay)).getDrawable());
        click(recharge, R.id.bt_pay);
        waitToast("支付取消");
        // A cancelled payment leaves its recharge order pending on the backend and opens no result
        // page.
        assertEquals(1, backend.pendingRecharges(phone).size());
        assertEquals(null, nextStarted(recharge));

        // The next pay call answers "9000", which this test expects to end in 充值成功.
        PayTaskAnswer.next("9000");
        click(recharge, R.id.bt_pay);
        waitToast("充值成功");
        ActivityPayResultPage result = follow(recharge, ActivityPayResultPage.class);
        assertEquals("70.00", text(result, R.id.tv_result_sum));
        assertNotNull(onScreen((ImageView) result.findViewById(R.id.iv_result_image)).getDrawable());
        assertEquals(201, shadowOf(recharge).getResultCode());
        click(result, R.id.go_to_grad_order);
        assertEquals("action_pay_complete", nextStarted(result).getAction());
    }

    @Test
    public void firstAccountSetsCardAndPayPwd() {
        String phone = login(false);
        ActivityMyWallet wallet = wallet();
        click(wallet, R.id.rl_bank_add);
        ActivityAddAccount add = follow(wallet, ActivityAddAccount.class);
        assertEquals("开户银行", ((TextView) add.findViewById(R.id.vst_bank).findViewById(R.id.tv_left_title)).getText().toString());
        add.findViewById(R.id.vst_bank).findViewById(R.id.rl_root).performClick();
        idle();
        ActivityBankCardType banks = follow(add, ActivityBankCardType.class);
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 5);
        // Row 5 of the bank list is expected to be 招商银行; the click both returns it and finishes
        // the list.
        list.getChildAt(5).performClick();
        assertTrue(banks.isFinishing());
        // Robolectric does not deliver activity results by itself, so the list's result code and
        // intent are passed back by hand.
        shadowOf(add).receiveResult(new Intent(add, ActivityBankCardType.class),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.vst_bank).findViewById(R.id.tv_title)).getText().toString());

        TextView card = (TextView) add.findViewById(R.id.vst_card_num).findViewById(R.id.et_title);
        card.setText("622588");
        // A six-digit card number is refused with the card_num_valid toast before any backend
        // call.
        click(add, R.id.etv_commit);
        waitToast(add.getString(R.string.card_num_valid));

        card.setText("6225880199998888");
        click(add, R.id.etv_commit);
        waitToast(add.getString(R.string.setting_pay_pwd));
        click(add, R.id.rl_set_pay_pwd);
        // Entered twice: once to set the password and once to confirm it.
        payPwd(add, "654321");
        payPwd(add, "654321");
        click(add, R.id.etv_commit);
        waitFor(add::isFinishing);
        assertEquals(201, shadowOf(add).getResultCode());
        assertEquals("6225880199998888", walletField(phone, "bankCard"));
        assertEquals("654321", backend.snapshot(phone).get("payPassword").getAsString());
    }

    @Test
    public void accountEditFromWalletVerifiesPayPwd() {
        String phone = login(true);
        ActivityMyWallet wallet = wallet();
        click(wallet, R.id.ll_card_modify);
        ActivityAddAccount edit = follow(wallet, ActivityAddAccount.class);
        // Editing an existing account hides the pay-password setup row; the change is confirmed
        // with the current pay password instead.
        assertEquals(View.GONE, edit.findViewById(R.id.rl_set_pay_pwd).getVisibility());
        edit.findViewById(R.id.vst_bank).findViewById(R.id.rl_root).performClick();
        // The bank is handed back directly as a bank_card_type extra rather than picked from the
        // list.
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK,
                new Intent().putExtra("bank_card_type", "中国银行"));
        ((TextView) edit.findViewById(R.id.vst_card_num).findViewById(R.id.et_title)).setText("6013820800012345678");
        click(edit, R.id.etv_commit);
        payPwd(edit, "000000");
        waitToast("支付密码错误");
        payPwd(edit, "123456");
        waitFor(edit::isFinishing);
        assertEquals("中国银行", walletField(phone, "bankName"));
    }

    @Test
    public void withdrawWithoutPayPwdOpensForgetPayPwd() {
        String phone = login(true);
        // Clearing the pay password makes any withdrawal fail before the amount is checked, so the
        // balance stays at 20000.
        backend.setPayPassword(phone, null);
        backend.setBalance(phone, 20000);
        ActivityWithdraw withdraw = start(ActivityWithdraw.class);
        waitFor(() -> text(withdraw, R.id.tv_balance).length() > 0);
        type(withdraw, R.id.et_withdraw_price, "100");
        click(withdraw, R.id.bt_pay);
        payPwd(withdraw, "123456");
        waitToast("请先设置支付密码");
        assertEquals(ActivityForgetPayPwd.class.getName(), nextStarted(withdraw).getComponent().getClassName());
        assertEquals(20000, backend.balance(phone));
    }

    @Test
    public void cardModifyConfirmedWithPayPwd() {
        String phone = login(true);
        ActivityCardModify modify = start(ActivityCardModify.class);
        click(modify, R.id.ll_bank_choice);
        ActivityCardType banks = follow(modify, ActivityCardType.class);
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(modify).receiveResult(new Intent(modify, ActivityCardType.class),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        // The first row of this bank list is expected to be 中国工商银行.
        assertEquals("中国工商银行", text(modify, R.id.tv_bank_name));
        type(modify, R.id.et_bank_card_id, "6222020200112233445");
        click(modify, R.id.bt_bind);
        payPwd(modify, "111111");
        waitToast("支付密码错误");
        payPwd(modify, "123456");
        waitFor(modify::isFinishing);
        assertEquals("6222020200112233445", walletField(phone, "bankCard"));
        assertEquals("中国工商银行", walletField(phone, "bankName"));
    }

    @Test
    public void forgetPayPwdChecksLoginPwdThenSetsNewOne() {
        String phone = login(true);
        ActivityForgetPayPwd forget = start(ActivityForgetPayPwd.class);
        assertEquals(phone, text(forget, R.id.register_phone_num));
        click(forget, R.id.get_ide_code);
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(forget, R.id.input_identify_code, backend.lastSmsCode(phone));
        type(forget, R.id.input_pwd, "abcd9999");
        click(forget, R.id.register_button);
        waitToast("登录密码错误");

        // No fragment is attached, so no new pay-password dialog opened after the login password
        // was refused.
        assertTrue(forget.getSupportFragmentManager().getFragments().isEmpty());

        // the refused code is used up: a new one after the countdown, with the right login password
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(forget, R.id.get_ide_code);
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(forget, R.id.input_identify_code, backend.lastSmsCode(phone));
        type(forget, R.id.input_pwd, "abcd1234");
        click(forget, R.id.register_button);
        waitFor(() -> !forget.getSupportFragmentManager().getFragments().isEmpty());
        payPwd(forget, "112233");
        // A different second entry is refused with new_old_diff; the entry after it matches the
        // first, so 112233 is stored.
        payPwd(forget, "445566");
        waitToast(forget.getString(R.string.new_old_diff));
        payPwd(forget, "112233");
        waitFor(forget::isFinishing);
        assertEquals("112233", backend.snapshot(phone).get("payPassword").getAsString());
    }
}
