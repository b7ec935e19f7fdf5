/*
 * Builds BankInfoPresenter objects. get() delegates to createPresenter(), which feeds the provided
 * RetrofitApi to the constructor and then lets the members injector set the rest.
 */
package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

public final class BankInfoPresenterFactory implements dagger.internal.Factory<BankInfoPresenter> {
  private final dagger.MembersInjector<BankInfoPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts reject null arguments only when assertions are switched on.
   */
  public BankInfoPresenterFactory(
      dagger.MembersInjector<BankInfoPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BankInfoPresenter get() {
    return createPresenter();  }
  /**
   * Creates a new presenter on each call, with constructor arguments first and member injection
   * second.
   */
  public BankInfoPresenter createPresenter() {
    BankInfoPresenter instance =
    new BankInfoPresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static shortcut returning a new factory for the given injector and provider.
   */
  public static dagger.internal.Factory<BankInfoPresenter> create(
      dagger.MembersInjector<BankInfoPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new BankInfoPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
