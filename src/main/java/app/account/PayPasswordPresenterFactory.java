/*
 * Dagger factory for PayPasswordPresenter. Each get makes a new presenter from the current
 * RetrofitApi provider value and then runs member injection on it. create is a static shortcut.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayPasswordPresenterFactory implements Factory<PayPasswordPresenter> {

    private final MembersInjector<PayPasswordPresenter> presenterInjector;

    private final Provider<RetrofitApi> retrofitApiProvider;

    public PayPasswordPresenterFactory(MembersInjector<PayPasswordPresenter> presenterInjector, Provider<RetrofitApi> retrofitApiProvider) {
        // These checks run only when assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert retrofitApiProvider != null;
        this.retrofitApiProvider = retrofitApiProvider;
    }

    @Override
    public PayPasswordPresenter get() {
        PayPasswordPresenter presenter = new PayPasswordPresenter(retrofitApiProvider.get());
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PayPasswordPresenter> create(MembersInjector<PayPasswordPresenter> presenterInjector, Provider<RetrofitApi> retrofitApiProvider) {
        return new PayPasswordPresenterFactory(presenterInjector, retrofitApiProvider);
    }
}
