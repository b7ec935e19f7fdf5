/*
 * Static holder of the application context, used to start Glide early and to pass the system's
 * memory signals on to it.
 */
package image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Application-wide set-up of the image loader (Glide): started with the application, and its
 * memory cache trimmed when the system asks for memory.
 */
public final class ImageLoader {

    private static Context context;

    private ImageLoader() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
        Glide.get(context);
    }

    public static void onLowMemory() {
        // Before init the context is null, so memory signals are ignored.
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }

    public static void onTrimMemory(int level) {
        if (context != null) {
            Glide.get(context).trimMemory(level);
        }
    }
}
