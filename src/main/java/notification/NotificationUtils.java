/*
 * Builds the ongoing notification shown by the foreground services, creating its low-importance
 * channel first on Android 8 and later.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.mission.activity.ActivityMain;

/**
 * Notifications of the app's foreground services.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "foreground_service";

    /**
     * An ongoing notification with the app's name and the given text that opens the main screen
     * when tapped.
     */
    public static Notification createNotification(String text) {
        // The application instance serves as the context, so callers need no context of their own.
        Context context = CavalierApplication.getInstance();
        // Channels exist only from Android 8 (API 26); creating one with an existing ID adds no
        // second channel, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Request code 0 with the same intent means every notification from here shares one
        // PendingIntent; FLAG_IMMUTABLE gives the mutability flag newer Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, ActivityMain.class), PendingIntent.FLAG_IMMUTABLE);
        // Ongoing keeps the user from swiping it away; before Android 8 the channel ID is ignored.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
