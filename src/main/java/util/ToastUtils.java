/*
 * Shows a toast through UiUtil with the application instance as its context, for callers that have
 * no Activity at hand.
 */
package util;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.app.CavalierApplication;

/**
 * Toasts that need no screen: they use the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String message) {
        UiUtil.showToast(CavalierApplication.getInstance(), message);
    }
}
