/*
 * Application-wide graph built from a core BaseComponent and an AppModule. XGRest comes straight
 * from the core component on every call. The three network services come from NetworkModule-based
 * factories wrapped in DoubleCheck, so each is created once, on first request, and then shared by
 * every caller, including the activity components. Application and Context come from factories
 * over the AppModule.
 */
package component;

import android.content.Context;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.CavalierApplicationMembersInjector;
import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

import app.di.AppContextFactory;
import app.di.AppModule;
import app.di.ApplicationFactory;
import app.di.LoginRegisterServiceFactory;
import app.di.NetworkModule;
import app.di.PublicCommonServiceFactory;
import app.di.RetrofitApiFactory;
import app.login.LoginManager;
import app.login.LoginManagerMembersInjector;
import core.BaseComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Hand-written application component: the services are built once, on first use, from the core
 * component's XGRest.
 */
public final class DaggerAppComponent implements AppComponent {

    private final BaseComponent coreComponent;
    private final Provider<XGRest> xgRestProvider;
    private final Provider<CavalierApplication> applicationProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PublicCommonService> publicCommonServiceProvider;
    private final Provider<LoginRegisterService> loginRegisterServiceProvider;
    private final Provider<RetrofitApi> retrofitApiProvider;

    private DaggerAppComponent(Builder builder) {
        this.coreComponent = builder.coreComponent;
        // One module instance serves all three service factories and is not kept after
        // construction.
        NetworkModule networkModule = new NetworkModule();
        // Not cached here: each get asks the core component again.
        xgRestProvider = coreComponent::getXGRest;
        applicationProvider = ApplicationFactory.create(builder.appModule);
        contextProvider = AppContextFactory.create(builder.appModule);
        // DoubleCheck makes the provider build its service at most once, even when several threads
        // ask at the same time, and return that same instance afterwards.
        publicCommonServiceProvider = DoubleCheck.provider(PublicCommonServiceFactory.create(networkModule, xgRestProvider));
        loginRegisterServiceProvider = DoubleCheck.provider(LoginRegisterServiceFactory.create(networkModule, xgRestProvider));
        retrofitApiProvider = DoubleCheck.provider(RetrofitApiFactory.create(networkModule, xgRestProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public XGRest getXGRest() {
        return xgRestProvider.get();
    }

    @Override
    public void inject(CavalierApplication application) {
        // Application injection receives the XGRest provider rather than an instance resolved in
        // advance.
        CavalierApplicationMembersInjector.create(MembersInjectors.noOp(), xgRestProvider).injectMembers(application);
    }

    @Override
    public void inject(LoginManager loginManager) {
        // LoginManager gets the cached LoginRegisterService provider, so it shares the instance
        // with activities and fragments.
        LoginManagerMembersInjector.create(loginRegisterServiceProvider).injectMembers(loginManager);
    }

    @Override
    public CavalierApplication getApplication() {
        return applicationProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public PublicCommonService getPublicCommonService() {
        return publicCommonServiceProvider.get();
    }

    @Override
    public LoginRegisterService getLoginRegisterService() {
        return loginRegisterServiceProvider.get();
    }

    @Override
    public RetrofitApi getRetrofitApi() {
        return retrofitApiProvider.get();
    }

    public static final class Builder {
        private BaseComponent coreComponent;
        private AppModule appModule;

        public Builder coreComponent(BaseComponent coreComponent) {
            this.coreComponent = coreComponent;
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // The constructor reads both fields, and a null coreComponent would fail when the
            // method reference is bound; this check turns that into a clear message.
            if (coreComponent == null || appModule == null) {
                throw new IllegalStateException("coreComponent and appModule must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
