/*
 * Hands out the application Context from AppModule on each get(), with no caching. A null from the
 * module becomes a NullPointerException and is never returned.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

public final class AppContextFactory implements Factory<Context> {
    private final AppModule appModule;

    @Override
    public Context get() {
        return provideContext();
    }

    public AppContextFactory(AppModule appModule) {
        // Checked only when Java assertions are enabled; otherwise a null module fails at the
        // first get().
        assert appModule != null;
        this.appModule = appModule;
    }

    public Context provideContext() {
        Context context = this.appModule.getApplicationContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    public static Factory<Context> create(AppModule appModule) {
        return new AppContextFactory(appModule);
    }
}
