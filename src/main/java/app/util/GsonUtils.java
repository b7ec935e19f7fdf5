/*
 * Shared Gson instance that writes nulls and leaves HTML characters unescaped, used to parse JSON
 * into a given class.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static Gson gson = new GsonBuilder().serializeNulls()
            .disableHtmlEscaping()
            .create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
