/*
 * Keeps one Context, set at construction, for ContextFactory to read; null is accepted here.
 */
package app.di;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
