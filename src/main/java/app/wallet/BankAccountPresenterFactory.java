package app.wallet;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new BankAccountPresenter per call and injects members after the constructor runs.
 */
public final class BankAccountPresenterFactory implements fc.a_2<BankAccountPresenter> {
  private final fb.a_2<BankAccountPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled, so a null argument otherwise reaches the field.
   */
  public BankAccountPresenterFactory(
      fb.a_2<BankAccountPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public BankAccountPresenter b() {
    return createPresenter();  }
  public BankAccountPresenter createPresenter() {
    BankAccountPresenter instance =
    new BankAccountPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<BankAccountPresenter> create(
      fb.a_2<BankAccountPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new BankAccountPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
