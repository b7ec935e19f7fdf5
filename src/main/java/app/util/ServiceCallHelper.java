/*
 * Shows the account-frozen dialog with the service phone number, either always or only for two
 * specific error codes.
 */
package app.util;

import android.content.Context;

import com.selnotor.driver.R;

import util.LoginHelper;

public class ServiceCallHelper {

    public static void callServicePhone(Context context) {
        AccountFrozenDialog.showAccountFrozenDialog(context, context.getString(R.string.service_phone));
    }

    /**
     * Compares against LoginHelper.CODE_ACCOUNT_INVALID, whatever value that constant holds.
     */
    public static boolean isCode20500(int code) {
        return code == LoginHelper.CODE_ACCOUNT_INVALID;
    }

    public static boolean isCode20600(int code) {
        return code == 20600;
    }

    /**
     * Any other code is ignored and shows no dialog.
     */
    public static void callServicePhoneForCode(Context context, int code) {
        if (ServiceCallHelper.isCode20500(code) || ServiceCallHelper.isCode20600(code)) {
            AccountFrozenDialog.showAccountFrozenDialog(context, context.getString(R.string.service_phone));
        }
    }
}
