/*
 * Dagger-style factory that gives each caller a fresh DepositWithdrawPresenter wired to the
 * provided RetrofitApi.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new DepositWithdrawPresenter per call and injects members after the constructor runs.
 */
public final class DepositWithdrawPresenterFactory implements dagger.internal.Factory<DepositWithdrawPresenter> {
  private final dagger.MembersInjector<DepositWithdrawPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise null arguments pass through.
   */
  public DepositWithdrawPresenterFactory(
      dagger.MembersInjector<DepositWithdrawPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public DepositWithdrawPresenter get() {
    // There is no caching: every get() builds and injects a new presenter.
    return createPresenter();  }
  public DepositWithdrawPresenter createPresenter() {
    // The provider is asked for a RetrofitApi on every creation, so which instance comes back
    // depends on its scope.
    DepositWithdrawPresenter instance =
    new DepositWithdrawPresenter(retrofitApiProvider.get());
    // Runs after construction, so injected members are not yet set inside the constructor.
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static dagger.internal.Factory<DepositWithdrawPresenter> create(
      dagger.MembersInjector<DepositWithdrawPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new DepositWithdrawPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
