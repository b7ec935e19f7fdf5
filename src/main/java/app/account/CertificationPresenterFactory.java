/*
 * Builds CertificationPresenter instances for Dagger. get creates a new presenter from the current
 * RetrofitApi and PublicCommonService provider values and then runs member injection on it, so
 * constructor arguments come first and injected members after. Each get call yields a separate
 * instance.
 */
package app.account;

import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CertificationPresenterFactory implements Factory<CertificationPresenter> {

    private final MembersInjector<CertificationPresenter> presenterInjector;

    private final Provider<RetrofitApi> retrofitApiProvider;

    private final Provider<PublicCommonService> commonServiceProvider;

    public CertificationPresenterFactory(MembersInjector<CertificationPresenter> presenterInjector, Provider<RetrofitApi> retrofitApiProvider, Provider<PublicCommonService> commonServiceProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails later, in get.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert retrofitApiProvider != null;
        this.retrofitApiProvider = retrofitApiProvider;
        assert commonServiceProvider != null;
        this.commonServiceProvider = commonServiceProvider;
    }

    @Override
    public CertificationPresenter get() {
        CertificationPresenter presenter = new CertificationPresenter(retrofitApiProvider.get(), commonServiceProvider.get());
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Static entry point that returns the factory through the Factory interface.
     */
    public static Factory<CertificationPresenter> create(MembersInjector<CertificationPresenter> presenterInjector, Provider<RetrofitApi> retrofitApiProvider, Provider<PublicCommonService> commonServiceProvider) {
        return new CertificationPresenterFactory(presenterInjector, retrofitApiProvider, commonServiceProvider);
    }
}
