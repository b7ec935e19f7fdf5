/*
 * Answers whether any installed activity handles a bare action.
 */
package phone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks whether some installed app can handle an intent.
 */
public final class IntentChecker {

    private IntentChecker() {
    }

    /** True when at least one activity answers the given action. */
    public static boolean isIntentAvailable(Context context, String action) {
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities with the default category, the ones an
        // implicit startActivity would reach.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
