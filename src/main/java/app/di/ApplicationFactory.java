/*
 * Hands out the CavalierApplication held by AppModule each time get() is called. Nothing is
 * cached, and a null application raises NullPointerException instead of being returned.
 */
package app.di;

import com.selnotor.driver.app.CavalierApplication;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<CavalierApplication> {
    private final AppModule appModule;

    @Override
    public CavalierApplication get() {
        return provideApplication();
    }

    public ApplicationFactory(AppModule appModule) {
        // Runs only with Java assertions enabled; without them a null module is kept and fails at
        // first use.
        assert appModule != null;
        this.appModule = appModule;
    }

    public CavalierApplication provideApplication() {
        CavalierApplication application = this.appModule.getApplication();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }

    public static Factory<CavalierApplication> create(AppModule appModule) {
        return new ApplicationFactory(appModule);
    }
}
