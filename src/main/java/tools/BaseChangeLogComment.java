/*
 * Holds a static start hook that accepts the application and does nothing; no instances are
 * allowed.
 */
package tools;

import android.app.Application;

/**
 * Development tooling hook, started with the application. The release build carries no tool, so
 * there is nothing to start.
 */
public final class BaseChangeLogComment {

    private BaseChangeLogComment() {
    }

    public static void init(Application application) {
    }
}
