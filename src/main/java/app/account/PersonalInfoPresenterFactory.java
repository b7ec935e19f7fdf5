/*
 * Dagger factory for PersonalInfoPresenter. get builds a presenter from the current RetrofitApi
 * provider value, applies member injection and returns a new instance on each call. create
 * forwards to the constructor.
 */
package app.account;

import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {
    private final MembersInjector<PersonalInfoPresenter> mPersonalInfoPresenterMembersInjector;

    private final Provider<RetrofitApi> retrofitApiProvider;

    public PersonalInfoPresenterFactory(MembersInjector<PersonalInfoPresenter> personalInfoPresenterMembersInjector, Provider<RetrofitApi> retrofitApiProvider) {
        // These null checks apply only when assertions are enabled.
        assert personalInfoPresenterMembersInjector != null;
        this.mPersonalInfoPresenterMembersInjector =

                personalInfoPresenterMembersInjector;
        assert retrofitApiProvider != null;
        this.retrofitApiProvider = retrofitApiProvider;
    }

    @Override
    public PersonalInfoPresenter get() {
        PersonalInfoPresenter presenter = new PersonalInfoPresenter(retrofitApiProvider.get());
        mPersonalInfoPresenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PersonalInfoPresenter> create(MembersInjector<PersonalInfoPresenter> presenterInjector, Provider<RetrofitApi> retrofitApiProvider) {
        return new PersonalInfoPresenterFactory(presenterInjector, retrofitApiProvider);
    }
}
