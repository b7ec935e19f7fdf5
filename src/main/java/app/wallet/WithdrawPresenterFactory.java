package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new WithdrawPresenter per call and injects members after the constructor runs.
 */
public final class WithdrawPresenterFactory implements fc.a_2<WithdrawPresenter> {
  private final fb.a_2<WithdrawPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise null arguments pass through.
   */
  public WithdrawPresenterFactory(
      fb.a_2<WithdrawPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public WithdrawPresenter b() {
    return createPresenter();  }
  public WithdrawPresenter createPresenter() {
    WithdrawPresenter instance =
    new WithdrawPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<WithdrawPresenter> create(
      fb.a_2<WithdrawPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new WithdrawPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
