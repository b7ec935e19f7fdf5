/*
 * Supplies PublicCommonService: get() takes an XGRest from the provider and has NetworkModule
 * create the service from it. Each call repeats both steps, since no result is stored.
 */
package app.di;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.net.PublicCommonService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublicCommonServiceFactory implements Factory<PublicCommonService> {
    private final NetworkModule networkModule;
    private final Provider<XGRest> xgRestProvider;

    @Override
    public PublicCommonService get() {
        return providePublicCommonService();
    }

    public PublicCommonServiceFactory(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        // These asserts take effect only with Java assertions enabled; without them nulls are
        // stored and fail on the first get().
        assert networkModule != null;
        this.networkModule = networkModule;
        assert xgRestProvider != null;
        this.xgRestProvider = xgRestProvider;
    }

    public PublicCommonService providePublicCommonService() {
        PublicCommonService service = this.networkModule.createPublicCommonService(this.xgRestProvider.get());
        // A null service becomes a NullPointerException rather than a returned null.
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    public static Factory<PublicCommonService> create(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        return new PublicCommonServiceFactory(networkModule, xgRestProvider);
    }
}
