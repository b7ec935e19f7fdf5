/*
 * Creates PayPwdPresenter instances for Dagger from three providers: PublicCommonService,
 * LoginRegisterService and RetrofitApi. get() calls createPresenter(), which takes one value from
 * each provider, builds the presenter, and then runs the members injector on it.
 */
package app.wallet;

import com.selnotor.driver.net.LoginRegisterService;
import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

public final class PayPwdPresenterFactory implements dagger.internal.Factory<PayPwdPresenter> {
  private final dagger.MembersInjector<PayPwdPresenter> membersInjector;
  private final javax.inject.Provider<PublicCommonService> publicCommonServiceProvider;
  private final javax.inject.Provider<LoginRegisterService> loginRegisterServiceProvider;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * Each argument is asserted non-null before it is stored; the asserts only run when assertions
   * are enabled.
   */
  public PayPwdPresenterFactory(
      dagger.MembersInjector<PayPwdPresenter> membersInjector, javax.inject.Provider<PublicCommonService> publicCommonServiceProvider, javax.inject.Provider<LoginRegisterService> loginRegisterServiceProvider, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert publicCommonServiceProvider != null;
    this.publicCommonServiceProvider = publicCommonServiceProvider;  assert loginRegisterServiceProvider != null;
    this.loginRegisterServiceProvider = loginRegisterServiceProvider;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public PayPwdPresenter get() {
    return createPresenter();  }
  /**
   * The providers are read in the order of the presenter's constructor parameters: common service,
   * login service, then api. Swapping them would not compile, since the types differ.
   */
  public PayPwdPresenter createPresenter() {
    PayPwdPresenter instance =
    new PayPwdPresenter(publicCommonServiceProvider.get(), loginRegisterServiceProvider.get(), retrofitApiProvider.get());
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Static shortcut that passes all four arguments unchanged to the constructor.
   */
  public static dagger.internal.Factory<PayPwdPresenter> create(
      dagger.MembersInjector<PayPwdPresenter> membersInjector, javax.inject.Provider<PublicCommonService> publicCommonServiceProvider, javax.inject.Provider<LoginRegisterService> loginRegisterServiceProvider, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new PayPwdPresenterFactory(membersInjector, publicCommonServiceProvider, loginRegisterServiceProvider, retrofitApiProvider);
  }

  
}
