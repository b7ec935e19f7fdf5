/*
 * Fills LoginManager's package-private loginService with a value from its provider. The inject and
 * injectMembers methods do the same thing, and each call asks the provider again.
 */
package app.login;

import com.selnotor.driver.net.LoginRegisterService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginManagerMembersInjector implements MembersInjector<LoginManager> {
    private final Provider<LoginRegisterService> loginServiceProvider;

    public LoginManagerMembersInjector(Provider<LoginRegisterService> loginServiceProvider) {
        // Checked only when Java assertions are enabled.
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
    }

    public void inject(LoginManager instance) {
        // Unlike the constructor's assert, this null check always runs and fails fast.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginService = this.loginServiceProvider.get();
    }

    public static MembersInjector<LoginManager> create(Provider<LoginRegisterService> loginServiceProvider) {
        return new LoginManagerMembersInjector(loginServiceProvider);
    }

	@Override
	public void injectMembers(LoginManager instance) {
		inject(instance);
	}
}
