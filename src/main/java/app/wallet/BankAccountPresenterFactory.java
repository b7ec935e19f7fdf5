/*
 * Supplies BankAccountPresenter instances. get() calls createPresenter(), which constructs the
 * presenter with a RetrofitApi from the provider and runs member injection on it before returning
 * it.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

public final class BankAccountPresenterFactory implements dagger.internal.Factory<BankAccountPresenter> {
  private final dagger.MembersInjector<BankAccountPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * Both arguments are only asserted non-null, which checks nothing unless assertions are enabled.
   */
  public BankAccountPresenterFactory(
      dagger.MembersInjector<BankAccountPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BankAccountPresenter get() {
    return createPresenter();  }
  /**
   * No instance is reused; each call creates a new presenter.
   */
  public BankAccountPresenter createPresenter() {
    BankAccountPresenter instance =
    new BankAccountPresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static shortcut that returns a new factory built from the two arguments.
   */
  public static dagger.internal.Factory<BankAccountPresenter> create(
      dagger.MembersInjector<BankAccountPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new BankAccountPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
