package app.util;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.ar_2;

public class AppInitializer {

  private static ar_2 broadcastManager;
  private static Context appContext;

  public static void init2(Context context) {
    if(!(context instanceof Application)) {
      throw new IllegalArgumentException("only application context accept");
    } else{
      appContext = context;

      broadcastManager = ar_2.a(context);
    }
  }

  public static void shutdown() {
    checkInitialized();
    broadcastManager.a();
  }

  private static void checkInitialized() {
    if(broadcastManager == null) {
      throw new NullPointerException("call init() on application first");
    }
  }
}
