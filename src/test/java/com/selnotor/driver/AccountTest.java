package com.selnotor.driver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.module.account.activity.ActivityLogin;
import com.selnotor.driver.module.mission.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.login.LoginManager;
import imagepicker.ImagePicker;
import user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login, register, the platform agreement step, the pay-password dialog and the picker's crop. */
public class AccountTest extends AppTest {

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(ActivityLogin activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void loginSavesTokenAndOpensMain() {
        backend.addAccount("13900000001", "abc123");
        assertFalse(UserManager.getInstance().isLogin());
        ActivityLogin login = start(ActivityLogin.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.login_phone_num, "13900000001");
        type(root, R.id.login_password, "abc123");
        click(login, R.id.login_button);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(ActivityMain.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = LoginManager.getInstance().getLastLogin().getToken();
        assertTrue(backend.isTokenValid(token));
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        backend.addAccount("13900000002", "abc123");
        ActivityLogin login = start(ActivityLogin.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.login_phone_num, "13900000002");
        type(root, R.id.login_password, "abc999");
        click(login, R.id.login_button);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenProtocolStep() {
        ActivityLogin login = start(ActivityLogin.class);
        Bundle args = new Bundle();
        args.putBoolean("regist_or_finduser", false);
        login.showLoginStep(2, args);
        idle();
        View root = login.getWindow().getDecorView();
        type(root, R.id.register_phone_num, "13900000003");
        click(login, R.id.get_ide_code);
        waitFor(() -> backend.lastSmsCode("13900000003") != null);
        type(root, R.id.input_identify_code, backend.lastSmsCode("13900000003"));
        type(root, R.id.input_pwd, "abc456");
        type(root, R.id.input_pwd_confirm, "abc456");
        click(login, R.id.register_button);
        waitFor(() -> {
            try {
                backend.snapshot("13900000003");
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        });
        waitFor(() -> login.findViewById(R.id.login_button) != null);

        // step 3: the agreement, and agreeing goes back
        login.showLoginStep(3, null);
        idle();
        assertEquals(login.getString(R.string.platform_protocol_content),
                ((TextView) login.findViewById(R.id.tv_protocol_content)).getText().toString());
        click(login, R.id.btn_protocol_agree);
        assertTrue(login.findViewById(R.id.tv_protocol_content) == null);
    }

    @Test
    public void payPwdDialogHandsOverSixDigits() {
        ActivityLogin login = start(ActivityLogin.class);
        final String[] got = new String[1];
        PayPwdDialog dialog = new PayPwdDialog();
        dialog.setTitle("请输入支付密码");
        dialog.setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String password) {
                got[0] = password;
            }
        });
        dialog.show(login.getSupportFragmentManager(), "pay");
        idle();
        View content = dialog.getDialog().getWindow().getDecorView();
        assertEquals("请输入支付密码", ((TextView) content.findViewById(R.id.tv_pay_pwd_title)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.tv_pay_pwd_forget).getVisibility());
        EditText input = (EditText) content.findViewById(R.id.et_pay_pwd);
        input.setText("12345");
        idle();
        assertEquals(null, got[0]);
        input.setText("123456");
        idle();
        assertEquals("123456", got[0]);
        dialog.clearInput();
        assertEquals("", input.getText().toString());
        dialog.close();
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedHeadImageIsCroppedSquare() throws Exception {
        File file = new File(app().getCacheDir(), "wide.jpg");
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImagePicker.builder().setCropAspect(1, 1);
        File picked = ImagePicker.getResultFile(new Intent().setData(Uri.fromFile(file)));
        assertNotNull(picked);
        Bitmap result;
        try (FileInputStream in = new FileInputStream(picked)) {
            result = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
        ImagePicker.builder();
    }
}
