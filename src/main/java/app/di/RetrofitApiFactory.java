/*
 * Supplies RetrofitApi by pulling an XGRest from the provider and letting NetworkModule create the
 * API from it on every get(). No instance is kept between calls.
 */
package app.di;

import com.selnotor.common.network.XGRest;
import com.selnotor.driver.net.RetrofitApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RetrofitApiFactory implements Factory<RetrofitApi> {
    private final NetworkModule networkModule;
    private final Provider<XGRest> xgRestProvider;

    @Override
    public RetrofitApi get() {
        return provideRetrofitApi();
    }

    public RetrofitApiFactory(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        // Effective only when Java assertions are enabled; a null otherwise fails at the first
        // get().
        assert networkModule != null;
        this.networkModule = networkModule;
        assert xgRestProvider != null;
        this.xgRestProvider = xgRestProvider;
    }

    public RetrofitApi provideRetrofitApi() {
        RetrofitApi api = this.networkModule.createRetrofitApi(this.xgRestProvider.get());
        // Turns a null from the module into an immediate NullPointerException.
        if (api == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return api;
    }

    public static Factory<RetrofitApi> create(NetworkModule networkModule, Provider<XGRest> xgRestProvider) {
        return new RetrofitApiFactory(networkModule, xgRestProvider);
    }
}
