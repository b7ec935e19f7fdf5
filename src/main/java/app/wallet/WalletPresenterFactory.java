/*
 * Supplies WalletPresenter instances. get() goes through createPresenter(), which builds the
 * presenter from the provided RetrofitApi and then applies member injection.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

public final class WalletPresenterFactory implements dagger.internal.Factory<WalletPresenter> {
  private final dagger.MembersInjector<WalletPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * Null arguments are caught only when assertions are enabled.
   */
  public WalletPresenterFactory(
      dagger.MembersInjector<WalletPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public WalletPresenter get() {
    return createPresenter();  }
  /**
   * Returns a new presenter every time; nothing is shared between calls.
   */
  public WalletPresenter createPresenter() {
    WalletPresenter instance =
    new WalletPresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static helper that wraps the arguments in a new factory.
   */
  public static dagger.internal.Factory<WalletPresenter> create(
      dagger.MembersInjector<WalletPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new WalletPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
