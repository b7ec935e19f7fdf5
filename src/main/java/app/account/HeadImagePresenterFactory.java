/*
 * Dagger factory for HeadImagePresenter. Each get builds a new presenter from the current
 * RetrofitApi provider value and then applies member injection to it. create is a static shortcut
 * to the constructor.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeadImagePresenterFactory implements Factory<HeadImagePresenter> {

    private final MembersInjector<HeadImagePresenter> presenterMembersInjector;

    private final Provider<RetrofitApi> retrofitApiProvider;

    public HeadImagePresenterFactory(MembersInjector<HeadImagePresenter> membersInjector,
                                     Provider<RetrofitApi> retrofitApiProvider) {
        // These null checks take effect only when assertions are enabled.
        assert membersInjector != null;
        this.presenterMembersInjector = membersInjector;
        assert retrofitApiProvider != null;
        this.retrofitApiProvider = retrofitApiProvider;
    }

    @Override
    public HeadImagePresenter get() {
        HeadImagePresenter presenter = new HeadImagePresenter(retrofitApiProvider.get());
        presenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<HeadImagePresenter> create(MembersInjector<HeadImagePresenter> membersInjector,
                                                     Provider<RetrofitApi> retrofitApiProvider) {
        return new HeadImagePresenterFactory(membersInjector, retrofitApiProvider);
    }
}
