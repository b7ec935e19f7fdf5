/*
 * Static helpers in three groups: pattern and checksum checks of user input, a single shared toast
 * that each show replaces, and builders for dialogs inflated from alert_dialog_layout. The dialog
 * builders return an unshown dialog unless stated. Their buttons do only what the given or
 * built-in listeners do.
 */
package com.selnotor.cavalier.commonui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selnotor.cavalier.commonui.R;
import com.selnotor.driver.view.ConfirmDialog;

import java.util.regex.Pattern;

/**
 * Input checks, toasts and the common dialogs.
 */
public final class UiUtil {

    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 16 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}$");
    /**
     * The 15-digit form is accepted on its digits alone, as it has no check character.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Weights of the first 17 digits; the weighted sum modulo 11 indexes ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Shared by all showToast calls, so a new message cancels the previous one.
     */
    private static Toast toast;

    private UiUtil() {
    }

    public static boolean isPhoneNum(String phone) {
        // Surrounding spaces are ignored, but inner spaces or a +86 prefix fail the match.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** 15-digit card, or 18-digit card whose last character is the right check code. */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID_CARD_15.matcher(id).matches()) {
            return true;
        }
        // Passing this guarantees the first 17 characters are digits, so charAt(i) - '0' is 0 to
        // 9.
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 134 gives 134 % 11 = 2, which selects 'X', so the last
        // character must be X or x.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isPasswordValid(String password) {
        // Not trimmed, so a leading or trailing space makes the password invalid.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** Whether both passwords are the same text. */
    public static boolean comparePwd(String password, String repeat) {
        // A null first password never matches, not even against null.
        return password != null && password.equals(repeat);
    }

    public static boolean isComparePwdSuccess(String password, String repeat) {
        return comparePwd(password, repeat);
    }

    /**
     * Whether the other version is newer than the current one, comparing dot-separated numbers
     * in order ("1.2.10" is newer than "1.2.9"; missing parts count as 0).
     */
    public static boolean compareVersion(String current, String other) {
        // An empty other version is never newer; an empty current one is older than any given
        // version.
        if (TextUtils.isEmpty(other)) {
            return false;
        }
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String[] a = current.trim().split("\\.");
        String[] b = other.trim().split("\\.");
        // Example: "2.0" against "2" compares 2 with 2, then 0 with the missing part counted as 0,
        // so the result is false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return y > x;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        // Keeps only the leading digits before the first non-digit: "3beta" gives 3, and "rc1"
        // gives "" and so 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** "" for null. */
    public static String checkString(String text) {
        return text == null ? "" : text;
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Second value {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG} is the duration; any
     * other value is a second string resource, shown under the first.
     */
    public static void showToast(Context context, int resId, int durationOrDetail) {
        // LENGTH_SHORT and LENGTH_LONG are 0 and 1, so a detail resource id must not equal either.
        if (durationOrDetail == Toast.LENGTH_SHORT || durationOrDetail == Toast.LENGTH_LONG) {
            showToast(context, context.getString(resId), durationOrDetail);
        } else {
            showToast(context, context.getString(resId) + "\n" + context.getString(durationOrDetail),
                    Toast.LENGTH_SHORT);
        }
    }

    /** One toast at a time: a new one replaces the one on screen. */
    private static void showToast(Context context, String message, int duration) {
        // Null or empty text shows nothing and leaves the current toast on screen.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        cancelToast();
        // The application context keeps the static toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Asks whether to call the number (the title names who is called) and opens the dialer with
     * it when confirmed.
     */
    public static void showConfirmCallDialog(final Context context, int titleRes, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(phone)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed,
                        // and the user still presses call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        if (!(context instanceof Activity)) {
                            // Starting an activity from a context that is not an activity needs a
                            // new task, or Android rejects the call.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Message dialog with a left and a right button; the listeners decide when it closes. Not
     * shown yet.
     */
    public static AlertDialog createCavalierBtnDialog(Context context, String message, String leftText,
                                                      String rightText, View.OnClickListener leftListener,
                                                      View.OnClickListener rightListener) {
        // Inflated without a parent; the message-only stub is inflated next so that its views can
        // be found.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_layout, null);
        ((ViewStub) view.findViewById(R.id.viewStub_alert_dialog_only_message)).inflate();
        ((TextView) view.findViewById(R.id.text_dialog_message_1)).setText(message);
        // Only the first message line is used in this variant, so the second is hidden.
        view.findViewById(R.id.text_dialog_message_2).setVisibility(View.GONE);
        Button left = (Button) view.findViewById(R.id.btn_dialog_left);
        Button right = (Button) view.findViewById(R.id.btn_dialog_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(leftListener);
        right.setOnClickListener(rightListener);
        // The buttons are plain layout views rather than dialog buttons, so a click never
        // dismisses the dialog by itself.
        return new AlertDialog.Builder(context).setView(view).create();
    }

    /**
     * Dialog telling that location (GPS) is off. "去设置" runs the listener and closes it; "取消"
     * closes it. Not shown yet.
     */
    public static Dialog createSettingGpsDialog(Activity activity, final ConfirmDialog.OnActionListener listener,
                                               boolean cancelable) {
        // Uses the content stub of the same layout, with a title and a message instead of the
        // single message line.
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_layout, null);
        ((ViewStub) view.findViewById(R.id.viewStub_alert_dialog_content)).inflate();
        ((TextView) view.findViewById(R.id.text_dialog_title)).setText("定位服务未开启");
        ((TextView) view.findViewById(R.id.text_dialog_message)).setText("请在系统设置中打开定位服务（GPS），以便接单和导航");
        Button left = (Button) view.findViewById(R.id.btn_dialog_left);
        Button right = (Button) view.findViewById(R.id.btn_dialog_right);
        left.setText("取消");
        right.setText("去设置");
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
        // Touching outside the dialog follows the same flag as cancelling by back press.
        dialog.setCanceledOnTouchOutside(cancelable);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener can open settings or another
                // dialog without this one in the way.
                dialog.dismiss();
                if (listener != null) {
                    listener.actionPerformed();
                }
            }
        });
        return dialog;
    }
}
