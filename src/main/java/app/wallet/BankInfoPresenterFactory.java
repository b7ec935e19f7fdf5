package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new BankInfoPresenter per call, with members injected after construction.
 */
public final class BankInfoPresenterFactory implements fc.a_2<BankInfoPresenter> {
  private final fb.a_2<BankInfoPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise nulls are stored as given.
   */
  public BankInfoPresenterFactory(
      fb.a_2<BankInfoPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BankInfoPresenter b() {
    return createPresenter();  }
  public BankInfoPresenter createPresenter() {
    BankInfoPresenter instance =
    new BankInfoPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<BankInfoPresenter> create(
      fb.a_2<BankInfoPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new BankInfoPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
