/*
 * Dagger factory for RegisterPresenter. Each get call constructs a new instance with the current
 * LoginRegisterService and then runs the members injector on it.
 */
package presenter;

import com.selnotor.driver.net.LoginRegisterService;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> parentInjector;
  private final Provider<LoginRegisterService> loginRegisterServiceProvider;

  public RegisterPresenterFactory(MembersInjector<RegisterPresenter> parentInjector, Provider<LoginRegisterService> loginRegisterServiceProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    // The null checks apply only when Java assertions are enabled.
    assert loginRegisterServiceProvider != null;
    this.loginRegisterServiceProvider = loginRegisterServiceProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Members injection runs after the constructor has created the 60-second verify-code timer.
    RegisterPresenter instance = new RegisterPresenter(loginRegisterServiceProvider.get());
    parentInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> parentInjector, Provider<LoginRegisterService> loginRegisterServiceProvider) {
    return new RegisterPresenterFactory(parentInjector, loginRegisterServiceProvider);
  }
}
