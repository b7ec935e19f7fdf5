/*
 * Dagger factory for PhoneChangePresenter. get delegates to createPresenter, which pulls one
 * PublicCommonService and one RetrofitApi from their providers and passes them to the constructor.
 * It then runs the members injector on the new object before returning it. create is the static
 * entry point that builds the factory from the same three collaborators.
 */
package app.account;

import com.selnotor.driver.net.PublicCommonService;
import com.selnotor.driver.net.RetrofitApi;

/**
 * Builds a new PhoneChangePresenter on every call; no instance is cached between calls.
 */
public final class PhoneChangePresenterFactory implements dagger.internal.Factory<PhoneChangePresenter> {
  private final dagger.MembersInjector<PhoneChangePresenter> membersInjector;
  private final javax.inject.Provider<PublicCommonService> publicCommonServiceProvider;
  private final javax.inject.Provider<RetrofitApi> retrofitApiProvider;
  /**
   * These asserts run only when assertions are enabled. Otherwise a null argument is stored as is
   * and fails only when a presenter is built.
   */
  public PhoneChangePresenterFactory(
      dagger.MembersInjector<PhoneChangePresenter> membersInjector, javax.inject.Provider<PublicCommonService> publicCommonServiceProvider, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {  assert membersInjector != null;
    this.membersInjector = membersInjector;  assert publicCommonServiceProvider != null;
    this.publicCommonServiceProvider = publicCommonServiceProvider;  assert retrofitApiProvider != null;
    this.retrofitApiProvider = retrofitApiProvider;  }
  @Override
  public PhoneChangePresenter get() {
    return createPresenter();  }
  public PhoneChangePresenter createPresenter() {
    // The providers are asked again on each call, so whether presenters share services depends on
    // how those providers are scoped.
    PhoneChangePresenter instance =
    new PhoneChangePresenter(publicCommonServiceProvider.get(), retrofitApiProvider.get());
    // Members are injected after the constructor returns, so the constructor must not rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    
    return instance;
  }

  /**
   * Same as calling the constructor, but the result is typed as the Factory interface.
   */
  public static dagger.internal.Factory<PhoneChangePresenter> create(
      dagger.MembersInjector<PhoneChangePresenter> membersInjector, javax.inject.Provider<PublicCommonService> publicCommonServiceProvider, javax.inject.Provider<RetrofitApi> retrofitApiProvider) {
    return new PhoneChangePresenterFactory(membersInjector, publicCommonServiceProvider, retrofitApiProvider);
  }

  
}
