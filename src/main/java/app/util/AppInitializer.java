/*
 * Holds the application Context and a NotificationManagerCompat built from it. init must run
 * before shutdown, which cancels every notification this app has posted.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class AppInitializer {

  private static NotificationManagerCompat notificationManager;
  private static Context appContext;

  public static void init(Context context) {
    // Rejects Activity and other short-lived contexts, so the static field only ever holds an
    // Application.
    if(!(context instanceof Application)) {
      throw new IllegalArgumentException("only application context accept");
    } else{
      appContext = context;

      notificationManager = NotificationManagerCompat.from(context);
    }
  }

  public static void shutdown() {
    checkInitialized();
    notificationManager.cancelAll();
  }

  /**
   * Throws NullPointerException if init has not been called successfully.
   */
  private static void checkInitialized() {
    if(notificationManager == null) {
      throw new NullPointerException("call init() on application first");
    }
  }
}
