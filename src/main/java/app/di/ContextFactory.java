/*
 * Supplies whatever Context the ContextHolder was built with, reading it again on each get(). A
 * null Context, such as from a holder made with null, raises NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    private final ContextHolder contextHolder;

    @Override
    public Context get() {
        return provideContext();
    }

    public ContextFactory(ContextHolder contextHolder) {
        // Only checked when Java assertions are enabled; a null holder otherwise fails at the
        // first get().
        assert contextHolder != null;
        this.contextHolder = contextHolder;
    }

    public Context provideContext() {
        Context context = this.contextHolder.getContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    public static Factory<Context> create(ContextHolder contextHolder) {
        return new ContextFactory(contextHolder);
    }
}
