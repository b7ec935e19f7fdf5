/*
 * Reads and saves the selected identity in shared preferences, passing the user id of the last
 * login with each read and write.
 */
package app.util;

import android.content.Context;

import app.login.LoginManager;
import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;

/** 读取和保存当前登录用户所选的身份. */
public class SelectedIdentifyStore {

  public static String getSelectedIdentify(Context context) {
    return HelperSharedPreferences.getInstance(context)
        .getSelectIdentify(LoginManager.getInstance().getLastLogin().getUserId());
  }

  public static void saveSelectedIdentify(Context context, String identify) {
    HelperSharedPreferences.getInstance(context)
        .putSelectIdentify(LoginManager.getInstance().getLastLogin().getUserId(), identify);
  }
}
