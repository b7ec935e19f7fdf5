package app.wallet;

import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new PayPwdPresenter per call. Each instance starts with its own idle 60-second timer.
 */
public final class PayPwdPresenterFactory implements fc.a_2<PayPwdPresenter> {
  private final fb.a_2<PayPwdPresenter> membersInjector;
  private final go.a_2<PublicCommonService> publicCommonServiceProvider;
  private final go.a_2<LoginRegisterService> loginRegisterServiceProvider;
  private final go.a_2<RetrofitApi> retrofitApiProvider;
  /**
   * The asserts run only with assertions enabled. Otherwise a null argument is stored and causes a
   * NullPointerException when a presenter is built.
   */
  public PayPwdPresenterFactory(
      fb.a_2<PayPwdPresenter> membersInjector, go.a_2<PublicCommonService> publicCommonServiceProvider, go.a_2<LoginRegisterService> loginRegisterServiceProvider, go.a_2<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert publicCommonServiceProvider != null;
    this.publicCommonServiceProvider = publicCommonServiceProvider;  assert loginRegisterServiceProvider != null;
    this.loginRegisterServiceProvider = loginRegisterServiceProvider;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public PayPwdPresenter b() {
    return createPresenter();  }
  public PayPwdPresenter createPresenter() {
    // The argument order must match the PayPwdPresenter constructor: PublicCommonService, then
    // LoginRegisterService, then RetrofitApi.
    PayPwdPresenter instance =
    new PayPwdPresenter(publicCommonServiceProvider.b(), loginRegisterServiceProvider.b(), retrofitApiProvider.b());
    // Injection follows construction, so the constructor sees no injected fields.
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  public static fc.a_2<PayPwdPresenter> create(
      fb.a_2<PayPwdPresenter> membersInjector, go.a_2<PublicCommonService> publicCommonServiceProvider, go.a_2<LoginRegisterService> loginRegisterServiceProvider, go.a_2<RetrofitApi> retrofitApiProvider) {
    return new PayPwdPresenterFactory(membersInjector, publicCommonServiceProvider, loginRegisterServiceProvider, retrofitApiProvider);
  }

  
}
