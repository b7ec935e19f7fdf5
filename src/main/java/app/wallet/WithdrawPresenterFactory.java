package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new WithdrawPresenter per call and injects members after the constructor runs.
 */
public final class WithdrawPresenterFactory implements dagger.internal.Factory<WithdrawPresenter> {
  private final dagger.MembersInjector<WithdrawPresenter> membersInjector;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise null arguments pass through.
   */
  public WithdrawPresenterFactory(
      dagger.MembersInjector<WithdrawPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public WithdrawPresenter get() {
    return createPresenter();  }
  public WithdrawPresenter createPresenter() {
    WithdrawPresenter instance =
    new WithdrawPresenter(retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static dagger.internal.Factory<WithdrawPresenter> create(
      dagger.MembersInjector<WithdrawPresenter> membersInjector, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new WithdrawPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
