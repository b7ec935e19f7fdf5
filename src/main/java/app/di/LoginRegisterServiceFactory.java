/*
 * Builds the LoginRegisterService by taking an XGRest from its provider and passing it to
 * NetworkModule, which creates the typed service. Nothing is cached: each get() asks the provider
 * and the module again.
 */
package app.di;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.net.LoginRegisterService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginRegisterServiceFactory implements Factory<LoginRegisterService> {
    private final NetworkModule networkModule;
    private final Provider<XGRest> xgRestProvider;

    @Override
    public LoginRegisterService get() {
        return provideLoginRegisterService();
    }

    public LoginRegisterServiceFactory(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        // Both checks run only when Java assertions are enabled; a null otherwise surfaces at the
        // first get().
        assert networkModule != null;
        this.networkModule = networkModule;
        assert xgRestProvider != null;
        this.xgRestProvider = xgRestProvider;
    }

    public LoginRegisterService provideLoginRegisterService() {
        LoginRegisterService service = this.networkModule.createLoginRegisterService(this.xgRestProvider.get());
        // A null from the module is turned into an immediate NullPointerException.
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    public static Factory<LoginRegisterService> create(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        return new LoginRegisterServiceFactory(networkModule, xgRestProvider);
    }
}
