/*
 * Dagger factory for LoginPresenter. Each get call builds a new instance from the current
 * RetrofitApi and LoginRegisterService providers, then runs the members injector on it before
 * returning it.
 */
package presenter;

import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.RetrofitApi;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> parentInjector;
  private final Provider<RetrofitApi> retrofitApiProvider;
  private final Provider<LoginRegisterService> loginRegisterServiceProvider;



  public LoginPresenterFactory(MembersInjector<LoginPresenter> parentInjector, Provider<RetrofitApi> retrofitApiProvider, Provider<LoginRegisterService> loginRegisterServiceProvider ) {
    // These null checks take effect only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;
    assert loginRegisterServiceProvider != null;
    this.loginRegisterServiceProvider = loginRegisterServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // The constructor takes the RetrofitApi first, so the provider order here must match
    // LoginPresenter's parameters. Members injection runs only after construction.
    LoginPresenter instance = new LoginPresenter(retrofitApiProvider.get(),loginRegisterServiceProvider.get());
    parentInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> parentInjector, Provider<RetrofitApi> retrofitApiProvider, Provider<LoginRegisterService> loginRegisterServiceProvider) {
    return new LoginPresenterFactory(parentInjector, retrofitApiProvider, loginRegisterServiceProvider);
  }
}
