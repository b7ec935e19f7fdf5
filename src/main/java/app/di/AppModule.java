/*
 * Wraps the one CavalierApplication passed at construction and gives it, or its application
 * context, to this package's factories.
 */
package app.di;

import android.content.Context;

import com.selnotor.driver.app.CavalierApplication;

public class AppModule {
    protected final CavalierApplication application;

    public AppModule(CavalierApplication application) {
        this.application = application;
    }

    CavalierApplication getApplication() {
        return this.application;
    }

    public Context getApplicationContext() {
        return this.application.getApplicationContext();
    }
}
