/*
 * Keeps one static interceptor that init chooses from the application's debuggable flag;
 * getInterceptor hands it to whatever builds the HTTP client. init must run first, because until
 * then the interceptor is null.
 */
package tools;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The optional debugging network interceptor. In a debuggable build it logs every request with
 * its response code and time; in a release build there is none.
 */
public final class InterceptorHolder {

    private static final String TAG = "Http";
    private static Interceptor interceptor;

    private InterceptorHolder() {
    }

    public static void init(Application application) {
        // The flag bit is set only when the application is marked debuggable.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // A release build gets null, so callers must check before adding it to a client.
        interceptor = debuggable ? new LoggingInterceptor() : null;
    }

    /** The interceptor, or null when none is configured. */
    public static Interceptor getInterceptor() {
        return interceptor;
    }

    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            // Timing spans the rest of the chain, including the network call itself.
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                    + (System.nanoTime() - start) / 1000000 + " ms");
            return response;
        }
    }
}
