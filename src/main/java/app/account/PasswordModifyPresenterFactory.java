/*
 * Dagger factory for PasswordModifyPresenter. get constructs a new presenter from the current
 * LoginRegisterService provider value and then runs member injection on it. create wraps the
 * constructor.
 */
package app.account;

import com.selnotor.driver.net.LoginRegisterService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordModifyPresenterFactory implements Factory<PasswordModifyPresenter> {

    private final MembersInjector<PasswordModifyPresenter> presenterInjector;

    private final Provider<LoginRegisterService> loginServiceProvider;

    public PasswordModifyPresenterFactory(MembersInjector<PasswordModifyPresenter> presenterInjector, Provider<LoginRegisterService> loginServiceProvider) {
        // These asserts are active only when the JVM runs with assertions enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
    }

    @Override
    public PasswordModifyPresenter get() {
        PasswordModifyPresenter presenter = new PasswordModifyPresenter(loginServiceProvider.get());
        presenterInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<PasswordModifyPresenter> create(MembersInjector<PasswordModifyPresenter> presenterInjector, Provider<LoginRegisterService> loginServiceProvider) {
        return new PasswordModifyPresenterFactory(presenterInjector, loginServiceProvider);
    }
}
