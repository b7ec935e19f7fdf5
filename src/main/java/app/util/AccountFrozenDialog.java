/*
 * Shows a two-button confirm dialog telling the user the account is frozen, with the given phone
 * number filled into the message. The cancel button has no listener, and the call button opens the
 * phone dialer with that number prefilled, without placing the call.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selnotor.driver.R;
import com.selnotor.driver.view.ConfirmDialog;

/** 账户被冻结对话框. */
public class AccountFrozenDialog {

  public static void showAccountFrozenDialog(final Context context, final String phone) {
    final ConfirmDialog dialog = new ConfirmDialog(context, ConfirmDialog.DialogStyle.NORMAL);
    dialog.setTitleResource(R.string.driver_account_frozen)
        .setMessageText(context.getString(R.string.driver_account_frozen_tip, phone));
    dialog
        .setLeftButton(R.string.cancel, null)
        .setRightButton(
            R.string.call,
            new ConfirmDialog.OnDialogClickListener() {
              @Override
              public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
              }
            })
        .show();
  }
}
