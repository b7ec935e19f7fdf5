/*
 * Static helpers for screens: they read and trim input-field text, show toasts through UiUtil, and
 * post an EventBus event after a delivery is committed. The class holds no state and cannot be
 * instantiated.
 */
package util;

import android.content.Context;
import android.widget.EditText;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.eventbus.EventOrderChangeStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Small helpers shared by screens: text of input fields and toasts.
 */
public final class CallUtils {

    private CallUtils() {
    }

    /** The field's text as typed, "" when empty. */
    public static String getText(EditText editText) {
        // A null editable yields "", so callers can use string methods on the result without
        // checking for null.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** Trimmed text, "" for null. */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static void show(Context context, String message) {
        UiUtil.showToast(context, message);
    }

    public static void show(Context context, int resId) {
        UiUtil.showToast(context, resId);
    }

    /**
     * The second value is a toast duration, or a second string resource shown under the first.
     */
    public static void show(Context context, int resId, int durationOrDetail) {
        // Both ints are passed to UiUtil unchanged, and UiUtil decides which meaning applies.
        UiUtil.showToast(context, resId, durationOrDetail);
    }

    /**
     * Tells the mission lists that a delivery was committed, so the lists holding running and
     * finished missions load again.
     */
    public static void refresh() {
        // A plain post is not sticky, so only subscribers registered when it is posted receive the
        // event.
        EventBus.getDefault().post(new EventOrderChangeStatus(EventOrderChangeStatus.ORDERFINISHED));
    }
}
