package app.account;

import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new CavalierInfoPresenter per call, with members injected after construction.
 */
public final class CavalierInfoPresenterFactory implements fc.a_2<CavalierInfoPresenter> {
  private final fb.a_2<CavalierInfoPresenter> membersInjector;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled; otherwise a null argument is kept as is.
   */
  public CavalierInfoPresenterFactory(
      fb.a_2<CavalierInfoPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public CavalierInfoPresenter b() {
    return createPresenter();  }
  public CavalierInfoPresenter createPresenter() {
    CavalierInfoPresenter instance =
    new CavalierInfoPresenter(retrofitApiProvider.b());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<CavalierInfoPresenter> create(
      fb.a_2<CavalierInfoPresenter> membersInjector, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new CavalierInfoPresenterFactory(membersInjector, retrofitApiProvider);
  }

  
}
